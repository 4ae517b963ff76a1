/*
 * Copies the four payment fields of a computed PaymentViewState into the view model's shared
 * payment flow.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import com.welrivex.yourparkingspace.app.presentation.common.views.PaymentViewState
import kotlinx.coroutines.flow.update

private fun EditBookingViewModel.syncPaymentViewState(state: PaymentViewState) {
    // update reruns the lambda if another writer changed the value in between, and copy keeps the
    // state's other fields.
    _paymentState.update {
        it.copy(
            total = state.total,
            priceLoading = state.priceLoading,
            hasError = state.hasError,
            selectedMethod = state.selectedMethod
        )
    }
}
