/*
 * Holds voucher lists, the chosen voucher or express promo code and an express voucher id; every
 * field defaults to empty or null.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

data class FullPromoCodeState(
    val shortTermVouchers: List<Voucher> = emptyList(),
    val longTermVouchers: List<Voucher> = emptyList(),
    val selectedVoucher: Voucher? = null,
    val selectedExpressPromoCode: String? = null,
    val expressVoucherId: Int? = null
) {
    /**
     * Rebuilt on each read, copying every field except expressVoucherId into a PromoCodeState.
     */
    val promoCodeState: PromoCodeState
        get() = PromoCodeState(
            shortTermVouchers = shortTermVouchers,
            longTermVouchers = longTermVouchers,
            selectedVoucher = selectedVoucher,
            selectedExpressPromoCode = selectedExpressPromoCode
        )
}
