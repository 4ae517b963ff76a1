/*
 * Rebuilds the on-exit tab from incoming space details and the short-term vouchers. It writes the
 * result into a shared box that the caller reads back.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Voucher
import kotlin.jvm.internal.Ref

internal class OnExitTabUpdater(
    private val onExit: Ref.ObjectRef<CashlessTab.OnExit?>,
    private val model: SelectParkingViewModel,
    private val shortTermVouchers: Ref.ObjectRef<List<Voucher>>,
) : Function1<SpaceDetails, Unit> {
    override fun invoke(it: SpaceDetails) {
        // The voucher box is read at call time rather than at construction, so updates to it are
        // picked up.
        onExit.element = model.getOnExitTab(it, shortTermVouchers.element)
    }
}
