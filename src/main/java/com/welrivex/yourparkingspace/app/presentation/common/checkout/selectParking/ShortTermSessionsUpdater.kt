/*
 * Brings the short-term pre-book tab in line with a rate id, promo codes and a minimum start time,
 * then requests a quote. The steps run in order: move sessions that start too early, recompute the
 * TBC option, flag overlapping sessions, and request a quote only when none overlap. Each change
 * is emitted to the shared short-term tab state and also stored in currentTab, so later steps see
 * it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import java.util.Date
import unnamed.addMillis

class ShortTermSessionsUpdater(private val model: SelectParkingViewModel) :
    suspend (Pair<String,Triple<PreBookTab.ShortTermCashlessTab?, PromoCodeState, Long>>) -> Unit {
    override suspend fun invoke(input: Pair<String,Triple<PreBookTab.ShortTermCashlessTab?, PromoCodeState, Long>>) {
        val rateId = input.first
        val promoCodes = input.second.second
        val minStart = input.second.third
        // A null tab, or one not yet viewed, stops here; nothing is emitted and no quote is
        // requested.
        var currentTab = input.second.first ?: return
        if (!currentTab.viewed) return

        // Ensure times match update on min start time
        if (currentTab.sessions.any { it.start.time < minStart }) {
            model.shortTermTabState.emit(
                currentTab.copy(
                    sessions = currentTab.sessions.map {
                        if (it.start.time < minStart) {
                            // The duration is kept, so a 10:00–12:00 session with a minimum start
                            // of 11:00 becomes 11:00–13:00.
                            val duration = it.end.time - it.start.time
                            it.copy(
                                start = Date(minStart),
                                end = Date(minStart + duration)
                            )
                        } else it
                    }
                ).also { currentTab = it }
            )
        }

        // See if TBC value needs updating
        val canSetTbc = currentTab.spaceAllowsTbcVrn
                && currentTab.sessions.all { it.start.after(Date().addMillis(BookingHelper.TBC_VRN_MIN_BOOKING_NOTICE_PERIOD)) }
                && model.isUserMissing()
        // Built from the sessions after the shift emitted above.
        val timeSpans = currentTab.sessions.map { it.start.time to it.end.time }

        if (canSetTbc != currentTab.allowTbcOption)
            model.shortTermTabState.emit(currentTab.copy(allowTbcOption = canSetTbc).also { currentTab = it })

        // Check for overlapping times
        val overlappingTimeIndexes = mutableSetOf<Int>()
        // Every pair is compared as half-open spans, so touching sessions do not overlap: 10–11
        // and 11–12 pass, while 10–12 and 11–13 flag both indexes.
        for (i in 0 until timeSpans.size)
            for (j in i + 1 until timeSpans.size)
                if (timeSpans[i].first < timeSpans[j].second && timeSpans[i].second > timeSpans[j].first) {
                    overlappingTimeIndexes.add(i)
                    overlappingTimeIndexes.add(j)
                }
        // Every session's flag is rewritten, so a session that no longer overlaps has its earlier
        // flag cleared.
        val updated = currentTab.sessions.mapIndexed { index, session ->
            session.copy(
                overlapping = index in overlappingTimeIndexes
            )
        }
        // The lists are compared by equality, so when no flag changed nothing is emitted.
        if (updated != currentTab.sessions)
            model.shortTermTabState.emit(currentTab.copy(sessions = updated).also { currentTab = it })

        val hasOverlaps = currentTab.sessions.any { it.overlapping }
        if (!hasOverlaps) {
            val expressPromo = promoCodes.selectedExpressPromoCode
            // The express quote applies only to exactly one session with an express promo
            // selected; every other case uses the multi-session quote with the selected voucher.
            if (currentTab.sessions.size == 1 && expressPromo != null)
                model.updateExpressHourlyPreBookQuote(
                    currentTab.spaceId,
                    currentTab.sessions.first(),
                    expressPromo,
                    rateId
                )
            else model.updateHourlyPreBookMultiQuote(
                currentTab.spaceId,
                currentTab.sessions,
                promoCodes.selectedVoucher,
                rateId
            )
        }
    }
}
