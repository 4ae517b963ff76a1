/*
 * Singleton function object of type (Product, ProductVariant, Boolean, Int?) -> Unit whose invoke
 * accepts any combination of arguments, including a null quantity, and ignores them all.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

object SelectableExtraCardMultiVariantSelectedWithCounterWithLongNamePreviewOnChange :
	(Product, ProductVariant, Boolean, Int?) -> Unit {
	override fun invoke(product: Product, variant: ProductVariant, selected: Boolean, quantity: Int?) {}
}
