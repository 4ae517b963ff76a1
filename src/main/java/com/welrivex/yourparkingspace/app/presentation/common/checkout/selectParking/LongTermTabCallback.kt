/*
 * Produces a callback that turns space details and the captured vouchers into a long-term pre-book
 * tab, written into a reference cell shared with the caller.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import kotlin.jvm.internal.Ref

/**
 * The cell changes only when the callback runs, so read it afterwards.
 */
internal fun SelectParkingViewModel.longTermTabCallback(
    longTermTab: Ref.ObjectRef<PreBookTab.LongTermCashlessTab>,
    longTermVouchers: List<Voucher>,
): (SpaceDetails) -> Unit = {
    longTermTab.element = createLongTermTab(
        spaceDetails = it,
        vouchers = longTermVouchers,
    )
}
