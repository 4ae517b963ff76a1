package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import unnamed.PaymentViewState

/**
 * Builds the payment view state; the amount is the updated total minus the original service fee.
 */
internal fun invokeWith(
    methods: List<PaymentMethod>,
    editBookingState: EditBookingViewModel.EditBookingState,
    showPaymentMethods: Boolean,
    paymentMethod: PaymentMethod?,
    isPaymentLocked: Boolean
): PaymentViewState {
    // For example, a total of 25 and a fee of 2 give 23.
    val amount = editBookingState.updatedTotal - editBookingState.originalServiceFee
    // Locking the payment prevents changing the method.
    return PaymentViewState(methods, amount, showPaymentMethods, canChangePaymentMethod = isPaymentLocked.not(), selectedPaymentMethod = paymentMethod)
}
