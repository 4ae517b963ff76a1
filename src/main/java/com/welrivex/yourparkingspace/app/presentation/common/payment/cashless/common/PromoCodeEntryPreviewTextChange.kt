/*
 * Private lambda that takes a String, discards it and returns Unit.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

private val PromoCodeEntryPreviewTextChange = { it: String -> }
