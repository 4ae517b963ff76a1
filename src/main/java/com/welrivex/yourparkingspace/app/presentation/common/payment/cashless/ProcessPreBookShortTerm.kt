/*
 * Recomputes the short-term cashless pre-book tab each time a new tab, promo code state or
 * earliest start time arrives. It moves sessions forward, works out whether the TBC option is
 * allowed and which sessions overlap, and sends a new tab copy to _shortTerm after each change. A
 * new quote is requested only when no sessions overlap.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState
import com.welrivex.yourparkingspace.common.extensions.add
import java.util.Date

private suspend fun SelectParkingViewModel.processPreBookShortTerm(
    dataPair: Triple<PreBookTab.ShortTermCashlessTab?, PromoCodeState, Long>
) {
    val (cashlessTab, promoCodeState, nextTime) = dataPair

    // Tabs that have not been viewed are left unchanged, and no quote is requested for them.
    if (cashlessTab == null || !cashlessTab.viewed) return

    var hasUpdatedStartEndTimes = false
    // A session that starts before nextTime is moved to start at nextTime and keeps its length, so
    // 09:00–11:00 with nextTime 09:30 becomes 09:30–11:30.
    val newSessions = cashlessTab.sessions.map { session ->
        if (session.start.time < nextTime) {
            hasUpdatedStartEndTimes = true
            val difference = session.end.time - session.start.time
            session.copy(
                start = Date(nextTime),
                end = Date(nextTime + difference),
            )
        } else {
            session
        }
    }
    if (hasUpdatedStartEndTimes) {
        _shortTerm.emit(cashlessTab.copy(sessions = newSessions))
    }

    // TBC is only offered when every session starts more than an hour from now
    val minimalStart = Date().add(3_600_000)
    val hasAtLeastOneBookingInOneHour = cashlessTab.sessions.all { it.start.after(minimalStart) }

    val times = cashlessTab.sessions.map { it.start.time to it.end.time }
    val spaceAllowsTbcVrn = cashlessTab.spaceAllowsTbcVrn
    val isLoggedIn = loggedIn
    val tbcOptionAllowed = spaceAllowsTbcVrn && hasAtLeastOneBookingInOneHour && isLoggedIn
    if (tbcOptionAllowed != cashlessTab.allowTbcOption) {
        _shortTerm.emit(cashlessTab.copy(allowTbcOption = tbcOptionAllowed))
    }

    // Each index collects the later sessions it overlaps, plus itself if there are any, and the
    // set merges these lists; for 10–12, 11–13 and 14–15 the result is {0, 1}.
    val overlapping = times
        .mapIndexed { index, (start, end) ->
            val overlappingWith = if (index == times.lastIndex) {
                emptyList()
            } else {
                (index + 1..times.lastIndex).filter { i ->
                    val (curStart, curEnd) = times[i]
                    // Two sessions overlap only if each starts before the other ends, so a session
                    // ending exactly when another starts does not overlap it.
                    start < curEnd && end > curStart
                }.let { list ->
                    if (list.isNotEmpty()) list + index else emptyList()
                }
            }

            overlappingWith
        }
        .flatten()
        .toSet()

    val newCashlessTab = cashlessTab.sessions.mapIndexed { index, session ->
        session.copy(overlapping = overlapping.contains(index))
    }

    if (newCashlessTab != cashlessTab.sessions) {
        _shortTerm.emit(cashlessTab.copy(sessions = newCashlessTab))
    }

    if (newCashlessTab.none { it.overlapping }) {
        val promoCode = promoCodeState.selectedExpressPromoCode

        // The express quote is used only for a single session with an express promo code selected;
        // every other case requests the voucher-based quote.
        if (cashlessTab.sessions.size == 1 && promoCode != null) {
            updateExpressShortTermQuote(cashlessTab.spaceId, cashlessTab.sessions.first(), promoCode)
        } else {
            updateShortTermQuote(
                spaceId = cashlessTab.spaceId,
                sessions = cashlessTab.sessions,
                selectedVoucher = promoCodeState.selectedVoucher,
                vouchers = promoCodeState.shortTermVouchers,
            )
        }
    }
}
