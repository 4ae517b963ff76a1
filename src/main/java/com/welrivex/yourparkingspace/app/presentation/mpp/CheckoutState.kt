/*
 * Three checkout states: idle, a loaded quote, or an error whose message can be null.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.domain.models.mpp.quote.MppQuote

sealed class CheckoutState {
    /**
     * A singleton, so every idle state is the same instance and carries no data.
     */
    object IdleState : CheckoutState()
    class QuoteState(val quote: MppQuote) : CheckoutState()
    class ErrorState(val message: String?) : CheckoutState()
}
