/*
 * Singleton function object of type (ProductVariant) -> Unit whose invoke takes one variant,
 * ignores it and has no effect.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

object SelectableExtraCardMultiVariantSelectedWithCounterWithLongNamePreviewOnVariantChange :
	(ProductVariant) -> Unit {
	override fun invoke(variant: ProductVariant) {}
}
