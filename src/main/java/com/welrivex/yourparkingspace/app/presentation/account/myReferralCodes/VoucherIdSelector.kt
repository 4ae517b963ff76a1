/*
 * Key selector fitting ItemKeyLambda that ignores the index and keys each voucher by its id, so
 * keys follow vouchers when they are reordered.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

internal object VoucherIdSelector : Function2<Int, Voucher, Any> {
    override fun invoke(
        index: Int,
        voucher: Voucher,
    ): Any = voucher.id
}
