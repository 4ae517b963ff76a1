/*
 * Holds the short- and long-term vouchers and the current selection, and derives flags saying
 * whether any promo options exist.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models

import com.welrivex.yourparkingspace.domain.models.Voucher

data class PromoCodeState(
    val shortTermVouchers: List<Voucher> = listOf(),
    val longTermVouchers: List<Voucher> = listOf(),
    val selectedVoucher: Voucher? = null,
    val selectedExpressPromoCode: String? = null
) {
    /**
     * True when either voucher list is non-empty, whatever is selected.
     */
    val hasPromoCodes get() = shortTermVouchers.isNotEmpty() || longTermVouchers.isNotEmpty()
    /**
     * True only when both lists are empty and no express code is set.
     */
    val noPromoCodes get() = !hasPromoCodes && selectedExpressPromoCode == null
}
