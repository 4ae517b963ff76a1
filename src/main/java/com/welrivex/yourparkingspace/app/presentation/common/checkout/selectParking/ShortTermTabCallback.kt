/*
 * Produces a callback that turns space details and the captured short-term vouchers into a
 * short-term pre-book tab, written into a reference cell shared with the caller.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import kotlin.jvm.internal.Ref

/**
 * Each call overwrites the cell, so read it after invoking.
 */
internal fun SelectParkingViewModel.shortTermTabCallback(
    shortTermTab: Ref.ObjectRef<PreBookTab.ShortTermCashlessTab>,
    shortTermVouchers: List<Voucher>,
): (SpaceDetails) -> Unit = {
    shortTermTab.element = createShortTermPreBookTab(
        spaceDetails = it,
        vouchers = shortTermVouchers,
    )
}
