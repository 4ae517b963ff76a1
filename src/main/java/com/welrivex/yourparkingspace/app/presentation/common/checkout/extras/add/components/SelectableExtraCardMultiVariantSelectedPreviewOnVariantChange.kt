/*
 * Singleton function object of type (ProductVariant) -> Unit whose invoke discards the variant it
 * receives and does nothing.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

object SelectableExtraCardMultiVariantSelectedPreviewOnVariantChange : (ProductVariant) -> Unit {
    override fun invoke(variant: ProductVariant) {}
}
