/*
 * Adapts handleTbcVrnChange to a two-argument Function2 taking a CheckoutTab and a Boolean.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CheckoutTab

internal class SelectParkingScreenRef3(private val viewModel: SelectParkingViewModel) : Function2<CheckoutTab, Boolean, Unit> {
    override fun invoke(tab: CheckoutTab, value: Boolean) {
        // Both arguments go through unchanged and in the same order, so the caller decides which
        // tab the flag belongs to.
        return viewModel.handleTbcVrnChange(tab, value)
    }
}
