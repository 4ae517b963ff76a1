/*
 * Booking callback for the WithSelected preview set; it ignores the given variant list and just
 * returns Unit.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.selectSpaceExtras

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

private object SelectSpaceExtrasPreviewWithSelectedOnBookingClick : (List<ProductVariant>) -> Unit {
    override fun invoke(variants: List<ProductVariant>) = Unit
}
