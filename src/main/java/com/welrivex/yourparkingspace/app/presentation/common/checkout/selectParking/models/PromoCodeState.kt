/*
 * Holds short- and long-term vouchers and the current selection, and works out whether either list
 * holds a real voucher.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

data class PromoCodeState(
    val shortTermVouchers: List<Voucher> = emptyList(),
    val longTermVouchers: List<Voucher> = emptyList(),
    val selectedVoucher: Voucher? = null,
    val selectedExpressPromoCode: String? = null,
) {

    val hasLongTermPromoCodes: Boolean
        get() = longTermVouchers.any { it != Voucher.NONE_VOUCHER }
    val hasShortTermPromoCodes: Boolean
        get() = shortTermVouchers.any { it != Voucher.NONE_VOUCHER }
}
