/*
 * Holds a no-argument click callback that does nothing when invoked.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

val promoCodeEntryPreviewOnClick: () -> Unit = {}
