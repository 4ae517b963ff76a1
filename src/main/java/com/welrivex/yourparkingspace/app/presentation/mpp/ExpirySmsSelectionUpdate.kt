/*
 * Adds the ExpirySms product to the view model's selected products when isSelected is true,
 * otherwise removes it, then emits the new collection through the view model's flow.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.ExpirySms

internal class ExpirySmsSelectionUpdate(
    private val isSelected: Boolean,
    private val viewModel: MppCheckoutViewModel
) {

    suspend operator fun invoke() {

        val expirySms = ExpirySms

        val newList = if (isSelected) {
            viewModel._selectedProducts.value + expirySms
        } else {
            viewModel._selectedProducts.value - expirySms
        }

        viewModel._selectedProducts.emit(newList)

    }
}
