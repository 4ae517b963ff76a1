/*
 * Singleton function object of type (Product, ProductVariant, Boolean, Int?) -> Unit whose invoke
 * ignores all four arguments, including a null quantity, and has no effect.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

object SelectableExtraCardMultiVariantNoneSelectedPreviewOnChange : (Product, ProductVariant, Boolean, Int?) -> Unit {
    override fun invoke(product: Product, variant: ProductVariant, selected: Boolean, quantity: Int?) {}
}
