package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common

/**
 * Private lambda that takes nothing; each invocation does nothing.
 */
private val PromoRowPreviewAction1 = {}
