/*
 * Produces a callback that turns space details, plus the captured rental details and short-term
 * vouchers, into a park-now tab stored in a reference cell shared with the caller.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import kotlin.jvm.internal.Ref

/**
 * Each call replaces the tab left by the previous one.
 */
internal fun SelectParkingViewModel.parkNowTabCallback(
    parkNow: Ref.ObjectRef<CashlessTab.ParkNow>,
    rentalDetails: RentalDetails,
    shortTermVouchers: List<Voucher>,
): (SpaceDetails) -> Unit = {
    parkNow.element = createParkNowTab(
        spaceDetails = it,
        rentalDetails = rentalDetails,
        vouchers = shortTermVouchers,
    )
}
