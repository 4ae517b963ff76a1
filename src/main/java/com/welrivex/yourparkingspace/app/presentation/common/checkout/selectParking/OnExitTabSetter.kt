/*
 * Given space details, this function object builds a short-term on-exit tab from the view model
 * and the held vouchers. It writes the tab into a shared Ref.ObjectRef, so the caller reads the
 * tab after invoking it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import kotlin.jvm.internal.Ref

internal class OnExitTabSetter(
    val onExit: Ref.ObjectRef<CashlessTab.OnExit>,
    val viewModel: SelectParkingViewModel,
    val shortTermVouchers: List<Voucher>,
) : (SpaceDetails) -> Unit {
    override fun invoke(details: SpaceDetails) {
        onExit.element = viewModel.createShortTermExitTab(
            details,
            shortTermVouchers,
        )
    }
}
