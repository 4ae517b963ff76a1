package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.domain.models.mpp.quote.MppQuote

/**
 * Represents a quote request as Loading, Success carrying an MppQuote, or Error carrying a
 * possibly null message.
 */
sealed class MppQuoteState {
    object Loading : MppQuoteState()
    class Success(val quote: MppQuote) : MppQuoteState()
    class Error(val message: String?) : MppQuoteState()
}
