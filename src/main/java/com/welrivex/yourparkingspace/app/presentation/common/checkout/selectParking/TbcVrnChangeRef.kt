/*
 * Adapts handleTbcVrnChange to a callback taking a CheckoutTab and a Boolean, so one instance
 * serves whichever tab the caller passes.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab

private class TbcVrnChangeRef(
    private val viewModel: SelectParkingViewModel,
) : (CheckoutTab, Boolean) -> Unit {
    override fun invoke(tab: CheckoutTab, enabled: Boolean) {
        viewModel.handleTbcVrnChange(tab, enabled)
    }
}
