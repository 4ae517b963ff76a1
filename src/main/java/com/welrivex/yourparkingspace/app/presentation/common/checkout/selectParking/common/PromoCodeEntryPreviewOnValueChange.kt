/*
 * Holds a String callback that discards every value it receives.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

val promoCodeEntryPreviewOnValueChange: (String) -> Unit = {}
