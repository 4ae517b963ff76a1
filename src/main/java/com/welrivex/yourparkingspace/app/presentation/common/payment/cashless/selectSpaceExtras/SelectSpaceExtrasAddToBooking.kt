/*
 * Wraps a booking callback together with a fixed list of chosen variants, so the callback can
 * later run with no arguments.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.selectSpaceExtras

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductVariant

private class SelectSpaceExtrasAddToBooking(
    private val onAddToBookingClick: (List<ProductVariant>) -> Unit,
    private val selectedVariants: List<ProductVariant>
) : () -> Unit {
    override fun invoke() = onAddToBookingClick(selectedVariants)
}
