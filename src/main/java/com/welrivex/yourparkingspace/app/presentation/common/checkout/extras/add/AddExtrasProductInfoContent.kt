/*
 * Composable lambda that shows the additional-info dialog for one product, which is fixed at
 * construction.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import androidx.compose.runtime.Composable

import com.welrivex.yourparkingspace.app.presentation.common.dialogs.ProductAdditionalInfoDialog
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product

private class AddExtrasProductInfoContent(private val product: Product) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A different product needs a new instance, because the product cannot be changed.
        ProductAdditionalInfoDialog(product)
    }
}
