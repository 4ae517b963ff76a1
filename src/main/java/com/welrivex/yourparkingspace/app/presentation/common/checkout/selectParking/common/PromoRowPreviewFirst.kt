/*
 * Holds a no-argument callback that does nothing when it is invoked.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

val promoRowPreviewFirst: () -> Unit = {}
