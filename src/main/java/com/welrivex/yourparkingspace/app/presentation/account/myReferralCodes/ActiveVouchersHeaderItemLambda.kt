/*
 * Renders the active-vouchers section header as one lazy list item, labelled with the size of the
 * captured activeVouchers list.
 */
package com.welrivex.yourparkingspace.app.presentation.account.myReferralCodes

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

internal class ActiveVouchersHeaderItemLambda(private val activeVouchers: List<Voucher>) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The header is skipped only when the changed flags masked by 0b01010001 equal 0b00010000
        // and the composer is skipping. For example, changed = 0b00010000 with skipping true jumps
        // to the group end.
        if (changed and 0b01010001 != 0b00010000 || !composer.skipping) {
            SectionHeader(activeSection = true, voucherCount = activeVouchers.size, modifier = Modifier.padding(start = 24.dp, bottom = 8.dp), composer = composer, changed = 390, defaultsChanged = 0b0000)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
