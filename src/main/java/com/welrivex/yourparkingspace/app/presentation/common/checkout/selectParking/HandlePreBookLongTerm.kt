/*
 * Keeps a long-term pre-book tab's TBC-VRN flag up to date and fetches a long-term quote when one
 * is needed.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import java.util.Calendar
import unnamed.isSameDay

internal suspend fun SelectParkingViewModel.handlePreBookLongTerm(pair: Pair<PreBookTab.LongTermCashlessTab?, FullPromoCodeState>) {
    val (cashlessTab, promoCodeState) = pair
    cashlessTab ?: return
    // This is true whenever the start date falls on a different calendar day from now, measured in
    // the tab's locale.
    val isFuture =
        !Calendar.getInstance(cashlessTab.locale).isSameDay(
            cashlessTab.startDate.time
        )
    val allowTbcOption = cashlessTab.spaceAllowsTbcVrn && isFuture && isUserMissing()
    // The updated copy is emitted only when the flag actually changes, so an unchanged tab is not
    // re-emitted.
    if (allowTbcOption != cashlessTab.allowTbcOption) {
        longTermTabState.emit(
            cashlessTab.copy(
                allowTbcOption = allowTbcOption
            )
        )
    }
    // A quote is requested only when userState is null and the tab has been viewed.
    if (userState.value == null && cashlessTab.viewed) {
        // For example, when both billing dates are set and usedVoucher equals the selected
        // voucher, no request is made. A missing date or a voucher change triggers one.
        if (cashlessTab.firstBillingDate == null ||
            cashlessTab.nextBillingDate == null ||
            cashlessTab.usedVoucher != promoCodeState.selectedVoucher
        ) {
            updateLongTermQuote(
                spaceId = cashlessTab.spaceId,
                start = cashlessTab.startDate,
                intervalCount = cashlessTab.intervalCount,
                selectedVoucher = promoCodeState.selectedVoucher,
                availableVouchers = promoCodeState.longTermVouchers,
                monthlyPlanType = cashlessTab.monthlyPlanType
            )
        }
    }
}
