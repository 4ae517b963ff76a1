/*
 * Add callback for the WithSelected preview set; it ignores the passed variant, so nothing
 * changes.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.selectSpaceExtras

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

private object SelectSpaceExtrasPreviewWithSelectedOnVariantAdd : (ProductVariant) -> Unit {
    override fun invoke(variant: ProductVariant) = Unit
}
