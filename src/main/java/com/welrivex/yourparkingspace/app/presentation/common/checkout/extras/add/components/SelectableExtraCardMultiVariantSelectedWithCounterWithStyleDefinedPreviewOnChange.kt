/*
 * Singleton function object of type (Product, ProductVariant, Boolean, Int?) -> Unit; its invoke
 * has an empty body, so any product, variant, flag or quantity passed in is discarded.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

object SelectableExtraCardMultiVariantSelectedWithCounterWithStyleDefinedPreviewOnChange :
	(Product, ProductVariant, Boolean, Int?) -> Unit {
	override fun invoke(product: Product, variant: ProductVariant, selected: Boolean, quantity: Int?) {}
}
