/*
 * Builds the payment panel state, charging only the gap between the edited booking total and the
 * amount already paid.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import com.welrivex.yourparkingspace.app.presentation.common.views.PaymentViewState
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod

private fun calculatePaymentViewState(
    state: EditBookingViewModel.EditBookingState,
    priceLoading: Boolean,
    method: PaymentMethod,
    isValid: Boolean
) = PaymentViewState(
    total = state.updatedTotal - state.pricePaid,
    priceLoading = priceLoading,
    hasError = !isValid,
    selectedMethod = method
)
