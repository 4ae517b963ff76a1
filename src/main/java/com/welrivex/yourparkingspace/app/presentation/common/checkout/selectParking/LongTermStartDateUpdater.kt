/*
 * Fetches a PreBookRecurring quote for a new start date, then writes that date and quote into the
 * long-term tab state and clears both billing dates.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import kotlinx.coroutines.flow.update
import java.util.Date

/**
 * Updates the long-term start date and fetches a new short-term quote.
 */
private class LongTermStartDateUpdater(
    private val startMillis: Long,
    private val viewModel: SelectParkingViewModel,
) {
    suspend fun run() {
        val newStartDate = Date(startMillis)
        // Runs before the update, so a failing fetch leaves the tab state unchanged, and a null
        // state stays null.
        val newShortTermQuote = viewModel.fetchProductsForTab(ProductParkingType.PreBookRecurring, newStartDate)
        viewModel.longTermTabState.update {
            it?.copy(
                startDate = newStartDate,
                firstBillingDate = null,
                nextBillingDate = null,
                availableProducts = newShortTermQuote,
            )
        }
    }
}
