/*
 * Stores the voucher lists and selection together with an express voucher id, and projects them
 * onto a PromoCodeState that has no id.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models

import com.welrivex.yourparkingspace.domain.models.Voucher

/**
 * Holds all of the [PromoCodeState] data plus the express voucher id
 */
data class FullPromoCodeState(
    val shortTermVouchers: List<Voucher> = listOf(),
    val longTermVouchers: List<Voucher> = listOf(),
    val selectedVoucher: Voucher? = null,
    val selectedExpressPromoCode: String? = null,
    val expressVoucherId: Int? = null
) {
    /**
     * Builds a new PromoCodeState on each read, leaving out expressVoucherId.
     */
    val promoCodeState get() = PromoCodeState(shortTermVouchers, longTermVouchers, selectedVoucher, selectedExpressPromoCode)
}
