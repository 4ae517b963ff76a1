/*
 * Click handler for a product's info icon: it records the product as selected, then opens the
 * modal bottom sheet.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class AdditionalInfoIconClickAction(
    private val product: Product,
    private val scope: CoroutineScope,
    private val selectedProductState: MutableState<Product?>,
    private val bottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // The product is set right away, before the sheet opens, so the sheet's content can read
        // it.
        selectedProductState.value = product
        // Opening the sheet suspends, so it runs in the given scope and invoke returns at once.
        scope.launch {
            bottomSheetState.show()
        }
    }
}
