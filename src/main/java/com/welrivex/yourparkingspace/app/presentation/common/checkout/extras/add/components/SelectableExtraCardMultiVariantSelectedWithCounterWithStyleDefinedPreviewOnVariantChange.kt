/*
 * Singleton function object of type (ProductVariant) -> Unit; calling invoke with any variant
 * leaves all state unchanged and returns Unit.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

object SelectableExtraCardMultiVariantSelectedWithCounterWithStyleDefinedPreviewOnVariantChange :
	(ProductVariant) -> Unit {
	override fun invoke(variant: ProductVariant) {}
}
