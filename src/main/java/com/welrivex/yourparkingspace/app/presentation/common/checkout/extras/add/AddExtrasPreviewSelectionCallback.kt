/*
 * Selection callback taking a product, a variant, a selected flag and an optional quantity.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

private object AddExtrasPreviewSelectionCallback :
    (Product, ProductVariant, Boolean, Int?) -> Unit {
    /**
     * All four arguments are ignored, so selecting anything changes nothing.
     */
    override fun invoke(product: Product, variant: ProductVariant, selected: Boolean, quantity: Int?) {
    }
}
