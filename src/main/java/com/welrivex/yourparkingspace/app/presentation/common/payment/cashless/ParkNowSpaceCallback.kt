/*
 * Space-details callback that rebuilds the park-now tab through the view model and writes it into
 * a shared box, so code holding that same reference sees the result after each call.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Voucher
import kotlin.jvm.internal.Ref

class ParkNowSpaceCallback(
    private val parkNow: Ref.ObjectRef<CashlessTab.ParkNow>,
    private val viewModel: SelectParkingViewModel,
    private val rentalDetails: RentalDetails,
    private val shortTermVouchers: Ref.ObjectRef<List<Voucher>>
) : (SpaceDetails) -> Unit {

    override fun invoke(it: SpaceDetails) {
        // The voucher box is read at call time, so later writes to it are picked up.
        parkNow.element = viewModel.getParkNowTab(it, rentalDetails, shortTermVouchers.element)
    }
}
