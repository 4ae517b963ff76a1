package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import java.util.Calendar
import unnamed.isSameDay

private suspend fun LongTermTabCollector(
    viewModel: SelectParkingViewModel,
    pair: Pair<PreBookTab.LongTermCashlessTab?, FullPromoCodeState>
) {
    val (tab, state) = pair
    val it = tab ?: return

    val cal = Calendar.getInstance(it.locale)
    val isToday = !cal.isSameDay(it.startDate.time)

    // keep the tab's TBC option in line with whether it is currently allowed
    val allowMissingOperator = it.spaceAllowsTbcVrn && isToday && viewModel.isUserMissing()
    // A copy is emitted only when the flag differs, so an unchanged tab is not re-emitted.
    if (allowMissingOperator != it.allowTbcOption)
        viewModel.longTermTabState.emit(it.copy(allowTbcOption = allowMissingOperator))

    // Nothing is quoted while userState holds an express user.
    if (viewModel.userState.value != null) return
    // Skips quoting when the tab is unviewed, or when both billing dates exist and the quoted
    // voucher still matches the selection.
    if (!it.viewed ||
        it.firstBillingDate != null &&
        it.nextBillingDate != null &&
        // has promo code changed after the last time we called the endpoint, UNLESS we haven't quoted yet
        it.usedVoucher == state.selectedVoucher
    ) return

    viewModel.updateLongTermQuote(
        it.spaceId, it.startDate,
        it.intervalCount, state.selectedVoucher,
        state.longTermVouchers, it.monthlyPlanType
    )
}
