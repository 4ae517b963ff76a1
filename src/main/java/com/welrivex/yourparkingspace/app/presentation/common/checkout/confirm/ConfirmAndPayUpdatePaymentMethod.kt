/*
 * Turns a chosen PaymentOption into a PaymentMethod and publishes it on the view model's
 * selected-method flow. The work runs in a viewModelScope coroutine, so the suspending emit does
 * not block the caller.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import kotlinx.coroutines.launch

fun ConfirmAndPayViewModel.updatePaymentMethod(option: PaymentOption) {
    viewModelScope.launch {
        val method = when (option.type) {
            // A CARD option whose card is null gives a null method, and that null is still
            // emitted.
            PaymentType.CARD -> option.card?.let { PaymentMethod.PayByCard(it) }
            PaymentType.GOOGLE_PAY -> PaymentMethod.GooglePay
            PaymentType.PAYPAL -> PaymentMethod.PayPal
            PaymentType.NO_PAYMENT -> PaymentMethod.NoPayment
        }
        _selectedPaymentMethod.emit(method)
    }
}
