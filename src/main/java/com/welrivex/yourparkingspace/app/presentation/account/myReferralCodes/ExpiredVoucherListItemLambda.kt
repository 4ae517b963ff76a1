/*
 * Renders the expired vouchers as one lazy list item, forwarding the captured list, the currency
 * symbol and part of the outer dirty flags.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

internal class ExpiredVoucherListItemLambda(
    private val expiredVouchers: List<Voucher>,
    private val currencySymbol: String,
    private val dirty: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        if (changed and 0b0101_0001 != 0b0001_0000 || !composer.skipping) {
            // changed keeps only the dirty bits under 0b01110000 and adds 0b1000. For example,
            // dirty = 0b0010_0000 yields 0b0010_1000.
            ExpiredVoucherList(expiredVouchers = expiredVouchers, currencySymbol = currencySymbol, composer = composer, changed = (dirty and 0b01110000) or 0b1000, defaultsChanged = 0b0100)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
