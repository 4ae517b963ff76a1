/*
 * Turns a chosen PaymentOption into a PaymentMethod inside viewModelScope and emits it to
 * _selectedPaymentMethod.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import kotlinx.coroutines.launch

fun MppCheckoutViewModel.updatePaymentMethod(option: PaymentOption) {
    viewModelScope.launch {
        val selectedPaymentMethod = when (option.type) {
            // A CARD option whose card is null yields null here, so null is emitted instead of a
            // card method.
            PaymentType.CARD -> option.card?.let { PaymentMethod.PayByCard(it) }
            PaymentType.GOOGLE_PAY -> PaymentMethod.GooglePay
            PaymentType.PAYPAL -> PaymentMethod.PayPal
            PaymentType.NO_PAYMENT -> PaymentMethod.NoPayment
        }

        _selectedPaymentMethod.emit(selectedPaymentMethod)
    }
}
