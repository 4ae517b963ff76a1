/*
 * Describes one payment: the charged amount, the method and an optional pre-discount total.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

/**
 * Reservation ids and token default to empty values when they are left out.
 */
data class PaymentEvent(
    val amount: Double,
    val preDiscountTotal: Double?,
    val paymentMethod: PaymentMethod,
    val reservationIds: List<Long> = emptyList(),
    val token: String = ""
)
