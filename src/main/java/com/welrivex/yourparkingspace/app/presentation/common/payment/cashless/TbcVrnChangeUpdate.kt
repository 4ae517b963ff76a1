/*
 * Sets the TBC vehicle flag on the hourly or monthly tab state, whichever matches the checkout
 * tab.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CheckoutTab
import kotlinx.coroutines.flow.update

internal fun updateTbcVrnChange(tab: CheckoutTab, model: SelectParkingViewModel, isTbcChecked: Boolean) {
    when (tab) {
        // A null state stays null, so the flag is set only when that tab exists. Other checkout
        // tabs are ignored.
        CheckoutTab.Hourly -> model._shortTerm.update { it?.copy(isTbcVrnSelected = isTbcChecked) }
        CheckoutTab.Monthly -> model._longTerm.update { it?.copy(isTbcVrnSelected = isTbcChecked) }
        else -> {}
    }
}
