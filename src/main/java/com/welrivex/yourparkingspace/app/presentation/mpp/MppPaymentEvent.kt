package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

/**
 * Holds one payment's amount, PaymentMethod and a token that may be omitted.
 */
data class MppPaymentEvent(
    val amount: Int,
    val paymentMethod: PaymentMethod,
    val token: String = ""
)
