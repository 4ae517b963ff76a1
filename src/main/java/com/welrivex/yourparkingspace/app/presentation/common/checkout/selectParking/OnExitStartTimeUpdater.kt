/*
 * Fetches an OnExit quote for a new start time, then emits a copy of the given on-exit tab with
 * that start, the given end and the quote.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import java.util.Date

/**
 * Updates the on-exit tab start time and fetches a new quote.
 */
private class OnExitStartTimeUpdater(
    private val startMillis: Long,
    private val viewModel: SelectParkingViewModel,
    private val exit: CashlessTab.OnExit,
    private val endMillis: Long,
) {
    suspend fun run() {
        val newStartTime = Date(startMillis)
        val quote = viewModel.fetchProductsForTab(ProductParkingType.OnExit, newStartTime)
        // Built from the exit passed in, not re-read from onExitState, so changes made during the
        // fetch are replaced.
        viewModel.onExitState.emit(exit.copy(
            start = newStartTime,
            end = Date(endMillis),
            availableProducts = quote,
        ))
    }
}
