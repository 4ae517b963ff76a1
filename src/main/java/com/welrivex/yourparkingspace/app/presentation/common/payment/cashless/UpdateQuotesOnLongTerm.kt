/*
 * Syncs a long-term tab with its promo state: it flips the tab's TBC option when needed, then
 * requests a quote if one is missing or stale.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.common.extensions.isToday
import java.util.Calendar

suspend fun SelectParkingViewModel.updateQuotesOnLongTerm(pair: Pair<PreBookTab.LongTermCashlessTab?, FullPromoCodeState>) {
    val tab = pair.first ?: return
    val state = pair.second

    // When isToday reports the start date as today, this is false, so TBC stays off whatever the
    // space allows.
    val laterThanToday = !Calendar.getInstance(tab.locale).isToday(tab.startDate.time)
    val allowSelectTbcVrn = laterThanToday && tab.spaceAllowsTbcVrn && loggedIn
    if (allowSelectTbcVrn != tab.allowTbcOption) {
        _longTerm.emit(tab.copy(allowTbcOption = allowSelectTbcVrn))
    }

    // Update the long term quote (not for express users)
    if (_expressUser.value == null && tab.viewed &&
        (tab.firstBillingDate == null || tab.nextBillingDate == null || tab.usedVoucher != state.selectedVoucher)) {
        // Stale means that either billing date is unset or the voucher used differs from the
        // selected one.
        updateLongTermQuote(tab.spaceId, tab.startDate, tab.intervalCount, state.selectedVoucher, state.longTermVouchers)
    }
}
