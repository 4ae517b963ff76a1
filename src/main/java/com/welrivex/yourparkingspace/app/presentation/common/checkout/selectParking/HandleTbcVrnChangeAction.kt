/*
 * Copies one checkout tab's state in SelectParkingViewModel with isTbcChecked set to the given
 * enabled value. The tab picks which state flow is updated.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import kotlinx.coroutines.flow.update

internal class HandleTbcVrnChangeAction(
    private val tab: CheckoutTab,
    private val viewModel: SelectParkingViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        // Only Hourly and Monthly have a flag here. Any other tab leaves all state unchanged.
        when (tab) {
            CheckoutTab.Hourly -> {
                viewModel.shortTermTabState.update {
                    // A null tab state stays null, so nothing is recorded until that state exists.
                    it?.copy(isTbcChecked = enabled)
                }
            }

            CheckoutTab.Monthly -> {
                viewModel.longTermTabState.update {
                    it?.copy(isTbcChecked = enabled)
                }
            }

            else -> {}
        }
    }
}
