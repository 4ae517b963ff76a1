/*
 * Singleton function object of type (ProductVariant) -> Unit; invoking it with any variant does
 * nothing.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add.components

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

object SelectableExtraCardMultiVariantSelectedWithCounterPreviewOnVariantChange : (ProductVariant) -> Unit {
    override fun invoke(variant: ProductVariant) {}
}
