/*
 * Holds the payment section's state and derives the price text and the payment method that takes
 * effect.
 */
package com.welrivex.yourparkingspace.app.presentation.common.views

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

import java.text.NumberFormat

data class PaymentViewState(
    val total: Double = 0.0,
    val currencyFormat: NumberFormat? = null,
    val priceLoading: Boolean = true,
    val hasError: Boolean = false,
    val isEditing: Boolean = true,
    val selectedMethod: PaymentMethod? = null
) {
    /**
     * The price is empty until a currency format is supplied.
     */
    val price = currencyFormat?.format(total) ?: ""

    /**
     * A total that is not above zero forces NoPayment. This covers zero, negative totals and NaN,
     * because the negated comparison is true for NaN.
     */
    val method = if (!(total > 0.0)) PaymentMethod.NoPayment else selectedMethod
}
