/*
 * Private lambda with an empty body; calling it has no effect.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

private val PromoCodeEntryPreviewAction = { }
