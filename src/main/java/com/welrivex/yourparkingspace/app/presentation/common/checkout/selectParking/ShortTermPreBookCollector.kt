/*
 * Handles each keyed set of short-term tab, promo state and minimum start time, but only when the
 * tab exists and has been viewed. It first moves sessions forward to the minimum start time, then
 * recalculates the TBC option, emitting each change to owner.shortTermTabState. It then asks owner
 * for quotes, passing the key through.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector
import unnamed.addMillis

internal class ShortTermPreBookCollector(
    private val owner: SelectParkingViewModel,
) : FlowCollector<Pair<String, Triple<PreBookTab.ShortTermCashlessTab?, PromoCodeState, Long>>> {
    override suspend fun emit(value: Pair<String, Triple<PreBookTab.ShortTermCashlessTab?, PromoCodeState, Long>>) {
        val (key, tabState) = value
        val (maybeTab, promoCodeState, minStartTime) = tabState
        // tab is a var so that each later step works from the copy updated so far and not from the
        // incoming value.
        var tab = maybeTab ?: return
        if (!tab.viewed) return

        // Sessions starting before the minimum start time are moved forward, keeping their duration
        var sessionsMoved = false
        val updatedSessions = tab.sessions.map {
            // For example, with a minimum start of 10:00, a session from 09:30 to 11:00 becomes
            // 10:00 to 11:30. A session starting exactly at the minimum is left alone.
            if (it.start.time < minStartTime) {
                val duration = it.end.time - it.start.time
                sessionsMoved = true
                it.copy(
                    start = Date(minStartTime),
                    end = Date(duration + minStartTime)
                )
            } else {
                it
            }
        }

        if (sessionsMoved) {
            tab = tab.copy(sessions = updatedSessions)
            owner.shortTermTabState.emit(tab)
        }

        // The TBC notice period is one hour. An empty session list counts as all after the hour.
        val allAfterOneHour = tab.sessions.all { it.start.after(Date().addMillis(BookingHelper.TBC_VRN_MIN_BOOKING_NOTICE_PERIOD)) }
        val allowTbcOption = tab.spaceAllowsTbcVrn && allAfterOneHour && owner.isUserMissing()

        // This only emits when the flag changes. Losing the option also clears isTbcChecked, so a
        // checked box cannot outlive it.
        if (allowTbcOption != tab.allowTbcOption) {
            tab = tab.copy(
                allowTbcOption = allowTbcOption,
                isTbcChecked = allowTbcOption && tab.isTbcChecked
            )
            owner.shortTermTabState.emit(tab)
        }

        // With exactly one session, a selected express promo code takes precedence over the
        // general promo state. An empty session list falls to the else branch.
        if (tab.sessions.size == 1) {
            val spaceId = tab.spaceId
            val session = tab.sessions.first()
            val expressPromoCode = promoCodeState.selectedExpressPromoCode
            if (expressPromoCode != null) {
                owner.updateExpressHourlyPreBookQuote(spaceId, session, expressPromoCode, key)
            } else {
                owner.updateHourlyPreBookQuote(spaceId, session, promoCodeState, key)
            }
        } else {
            val overlapping = owner.findOverlappingSessions(tab.sessions)
            val updated =
                tab.sessions.mapIndexed { index, session -> session.copy(overlapping = index in overlapping) }
            if (updated != tab.sessions) {
                owner.shortTermTabState.emit(tab.copy(sessions = updated))
            }
            // Quotes are only requested when no session overlaps. Multi-session quotes use
            // selectedVoucher and never the express code.
            if (updated.none { it.overlapping }) {
                owner.updateHourlyPreBookMultiQuote(
                    tab.spaceId,
                    tab.sessions,
                    promoCodeState.selectedVoucher,
                    key
                )
            }
        }
    }
}
