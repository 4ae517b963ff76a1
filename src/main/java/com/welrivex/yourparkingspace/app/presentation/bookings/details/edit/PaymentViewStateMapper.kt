/*
 * Returns a copy of the payment view state that differs only in its enabled flag.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import unnamed.PaymentViewState

internal fun copyWithEnabled(viewState: PaymentViewState, enabled: Boolean): PaymentViewState {
    return viewState.copy(enabled = enabled)
}
