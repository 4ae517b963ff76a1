package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.common.extensions.isToday
import java.util.Calendar

internal suspend fun SelectParkingViewModel.handlePreBookLongTerm(pair: Pair<PreBookTab.LongTermCashlessTab?, FullPromoCodeState>) {
    val (cashlessTab, promoCodeState) = pair
    cashlessTab ?: return
    // A start date that is not today in the tab's locale calendar counts as future.
    val isFuture =
        !isToday(
            Calendar.getInstance(cashlessTab.locale),
            cashlessTab.startDate.time
        )
    val allowTbcOption = cashlessTab.spaceAllowsTbcVrn && isFuture && loggedIn
    // Emits only on change, so an unchanged value never re-emits the same copy.
    if (allowTbcOption != cashlessTab.allowTbcOption) {
        _longTerm.emit(
            cashlessTab.copy(
                allowTbcOption = allowTbcOption
            )
        )
    }
    // Express users get no long-term quote here. Others re-quote only while billing dates are
    // missing or the voucher differs from the one last used.
    if (_expressUser.value == null && cashlessTab.viewed) {
        if (cashlessTab.firstBillingDate == null ||
            cashlessTab.nextBillingDate == null ||
            cashlessTab.usedVoucher != promoCodeState.selectedVoucher
        ) {
            updateLongTermQuote(
                spaceId = cashlessTab.spaceId,
                startDate = cashlessTab.startDate,
                intervalCount = cashlessTab.intervalCount,
                voucher = promoCodeState.selectedVoucher,
                vouchers = promoCodeState.longTermVouchers,
                monthlyPlanType = cashlessTab.monthlyPlanType
            )
        }
    }
}
