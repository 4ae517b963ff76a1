/*
 * Records a pre-book choice by writing the quote and the tab into two Compose MutableState holders
 * supplied by the caller, so composables that read those states see the new selection.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.compose.runtime.MutableState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab

// Stores the selected pre-book quote and tab
internal class PreBookSelectionLambda(
    private val currentPreBookQuoteDelegate: MutableState<BookingQuote?>,
    private val currentPreBookTabDelegate: MutableState<PreBookTab>
) : Function2<PreBookTab, BookingQuote, Unit> {
    /**
     * Both parameters are non-null, so this call can only set a quote and never clears the
     * nullable quote state.
     */
    override fun invoke(preBookTab: PreBookTab, preBookQuote: BookingQuote) {
        currentPreBookQuoteDelegate.value = preBookQuote
        currentPreBookTabDelegate.value = preBookTab
    }
}
