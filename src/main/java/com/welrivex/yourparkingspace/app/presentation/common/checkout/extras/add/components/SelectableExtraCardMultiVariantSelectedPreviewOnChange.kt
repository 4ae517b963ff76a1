/*
 * Singleton function object of type (Product, ProductVariant, Boolean, Int?) -> Unit whose invoke
 * ignores every argument, whether quantity is null or not, and changes nothing.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

object SelectableExtraCardMultiVariantSelectedPreviewOnChange : (Product, ProductVariant, Boolean, Int?) -> Unit {
    override fun invoke(product: Product, variant: ProductVariant, selected: Boolean, quantity: Int?) {}
}
