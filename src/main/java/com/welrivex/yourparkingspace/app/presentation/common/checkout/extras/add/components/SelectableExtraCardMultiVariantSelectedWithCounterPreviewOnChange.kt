/*
 * Singleton function object matching (Product, ProductVariant, Boolean, Int?) -> Unit; its invoke
 * ignores the product, variant, selected flag and quantity and has no effect.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

object SelectableExtraCardMultiVariantSelectedWithCounterPreviewOnChange : (Product, ProductVariant, Boolean, Int?) -> Unit {
    override fun invoke(product: Product, variant: ProductVariant, selected: Boolean, quantity: Int?) {}
}
