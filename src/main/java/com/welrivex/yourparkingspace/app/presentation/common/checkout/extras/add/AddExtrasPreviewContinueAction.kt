/*
 * Continue callback that ignores the given variant and returns Unit, with no effect.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

private object AddExtrasPreviewContinueAction : (ProductVariant) -> Unit {
    override fun invoke(variant: ProductVariant) {
    }
}
