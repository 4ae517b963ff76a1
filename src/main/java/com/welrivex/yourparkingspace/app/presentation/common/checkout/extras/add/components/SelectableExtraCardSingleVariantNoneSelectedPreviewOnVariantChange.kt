/*
 * Singleton function object of type (ProductVariant) -> Unit; its invoke ignores the given variant
 * and has no effect.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

object SelectableExtraCardSingleVariantNoneSelectedPreviewOnVariantChange : (ProductVariant) -> Unit {
    override fun invoke(variant: ProductVariant) {}
}
