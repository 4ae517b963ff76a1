/*
 * Holds a String callback that ignores every value passed to it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

val expressPromoCodeOnValueChange: (String) -> Unit = {}
