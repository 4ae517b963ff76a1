/*
 * Writes the isTbcChecked flag into the hourly or monthly tab state that matches the given tab;
 * any other tab leaves both states unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import kotlinx.coroutines.flow.update

internal class TbcVrnChangeUpdater(
    val isTbcChecked: Boolean,
    private val viewModel: SelectParkingViewModel,
    private val tab: CheckoutTab,
) {
    suspend fun update() {
        when (tab) {
            // update applies the copy to the flow's current value, and a null state stays null, so
            // nothing is set before a tab state exists.
            CheckoutTab.Hourly -> viewModel.shortTermTabState.update { state ->
                state?.copy(isTbcChecked = isTbcChecked)
            }
            CheckoutTab.Monthly -> viewModel.longTermTabState.update { state ->
                state?.copy(isTbcChecked = isTbcChecked)
            }
            else -> Unit
        }
    }
}
