/*
 * Recomputes the short-term pre-book tab from new space details and the current short-term
 * vouchers. It stores the tab in a shared box for the caller.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Voucher
import kotlin.jvm.internal.Ref

internal class ShortTermTabUpdater(
    private val shortTermTab: Ref.ObjectRef<PreBookTab.ShortTermCashlessTab?>,
    private val model: SelectParkingViewModel,
    private val shortTermVouchers: Ref.ObjectRef<List<Voucher>>,
) : Function1<SpaceDetails, Unit> {
    override fun invoke(it: SpaceDetails) {
        // Each call overwrites the previous tab, using the voucher list in the box at that moment.
        shortTermTab.element = model.getShortTermTab(it, shortTermVouchers.element)
    }
}
