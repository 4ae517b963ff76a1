/*
 * Records a pre-book selection by writing the chosen quote and tab into two Compose MutableState
 * holders owned by the caller, without going through the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.compose.runtime.MutableState

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab

private class PreBookSelectionAction(
    private val currentPreBookQuote: MutableState<BookingQuote?>,
    private val currentPreBookTab: MutableState<PreBookTab?>,
) : (PreBookTab, BookingQuote) -> Unit {
    override fun invoke(preBookTab: PreBookTab, preBookQuote: BookingQuote) {
        // Both holders are overwritten on every call, and this code never sets either of them back
        // to null.
        currentPreBookQuote.value = preBookQuote
        currentPreBookTab.value = preBookTab
    }
}
