/*
 * Renders the expired-vouchers section header as one lazy list item, labelled with the size of the
 * captured expiredVouchers list.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

internal class ExpiredVouchersHeaderItemLambda(private val expiredVouchers: List<Voucher>) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        if (changed and 0b01010001 != 0b00010000 || !composer.skipping) {
            // Compared with the active header, this one passes false for activeSection and adds
            // 24dp top padding. An empty expiredVouchers list gives a count of 0.
            SectionHeader(activeSection = false, voucherCount = expiredVouchers.size, modifier = Modifier.padding(start = 24.dp, top = 24.dp, bottom = 8.dp), composer = composer, changed = 0b0110, defaultsChanged = 0b0000)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
