/*
 * Holds a private no-op callback that takes a String and ignores it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

private val ExpressVrn11: (String) -> Unit = {}
