/*
 * Recomputes the long-term pre-book tab from new space details and the current long-term vouchers.
 * It stores the tab in a shared box, so whoever holds that box sees it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Voucher
import kotlin.jvm.internal.Ref

internal class LongTermTabUpdater(
    private val longTermTab: Ref.ObjectRef<PreBookTab.LongTermCashlessTab?>,
    private val model: SelectParkingViewModel,
    private val longTermVouchers: Ref.ObjectRef<List<Voucher>>,
) : Function1<SpaceDetails, Unit> {
    override fun invoke(it: SpaceDetails) {
        // The voucher box is read on each call, so later changes to it apply. Each call overwrites
        // the previous tab.
        longTermTab.element = model.getLongTermTab(it, longTermVouchers.element)
    }
}
