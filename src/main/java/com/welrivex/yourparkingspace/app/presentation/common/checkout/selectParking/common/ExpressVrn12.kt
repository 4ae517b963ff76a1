/*
 * Holds a private no-argument callback that does nothing when invoked.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

private val ExpressVrn12: () -> Unit = {}
