/*
 * Carries a payment's amount, optional pre-discount total and method; reservation ids and token
 * default to empty.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

data class PaymentEvent(
    val amount: Double,
    val preDiscountTotal: Double?,
    val paymentMethod: PaymentMethod,
    val reservationIds: List<Long> = emptyList(),
    val token: String = "",
)
