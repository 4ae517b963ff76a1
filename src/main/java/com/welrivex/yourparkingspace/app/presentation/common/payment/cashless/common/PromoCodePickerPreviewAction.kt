/*
 * Private no-argument lambda with an empty body.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

private val PromoCodePickerPreviewAction = {}
