/*
 * Add-to-booking callback that ignores the variant list and returns Unit, with no effect.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.add

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

private object AddExtrasPreviewAddToBookingAction : (List<ProductVariant>) -> Unit {
    override fun invoke(variants: List<ProductVariant>) {
    }
}
