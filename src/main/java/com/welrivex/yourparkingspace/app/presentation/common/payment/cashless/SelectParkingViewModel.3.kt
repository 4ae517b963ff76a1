/*
 * Builds the cashless checkout tabs for a parking space and publishes them through state flows.
 * generateCashlessTabs fetches short- and long-term vouchers, writes them into the promo code
 * state, builds each tab from the space, fills missing tabs from linked spaces, adapts them to the
 * rental details, then picks which tab to present. The tab flows and the presented-tab flow are
 * emitted together at the end, after the promo state, and an analytics event is logged last.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.ShortTermSession
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.domain.models.DefaultCashlessTab
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

class SelectParkingViewModel(
    private val getSpaceDetails: GetSpaceDetails,
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {
    /**
     * Updated only through copy, so fields not set in generateCashlessTabs keep their values.
     */
    private val _promoCodeState: MutableStateFlow<FullPromoCodeState> = MutableStateFlow(FullPromoCodeState())

    /**
     * Each tab flow stays null until generateCashlessTabs emits, and holds null afterwards if
     * neither the space nor its linked spaces yield that tab.
     */
    private val _parkNow = MutableStateFlow<CashlessTab.ParkNow?>(null)

    private val _shortTerm = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)

    private val _longTerm = MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)

    private val _onExit = MutableStateFlow<CashlessTab.OnExit?>(null)

    /**
     * Which tab to show first; null until generateCashlessTabs has chosen one.
     */
    private val _presentedCashlessTab = MutableStateFlow<CheckoutTab?>(null)

    /**
     * Suspends because it emits on the state flows and fetches linked spaces through
     * getSpaceDetails.
     */
    private suspend fun generateCashlessTabs(
        space: SpaceDetails,
        rentalDetails: RentalDetails,
        entryPoint: CashlessEntryPoint,
    ) {
        // Both voucher lists are fetched before any tab is built, since every tab receives one of
        // them.
        val (stOv, ltOv) = getShortTermVouchers() to getLongTermVouchers()

        // When only one rental kind has vouchers, the other gets a "none" entry
        val (shortTermOfferVouchers, longTermOfferVouchers) = when {
            // Example: short-term [A] and long-term [] become [A] and [NONE_VOUCHER]; when both
            // are empty they stay empty.
            stOv.isNotEmpty() && ltOv.isEmpty() -> stOv to listOf(Voucher.NONE_VOUCHER)
            ltOv.isNotEmpty() && stOv.isEmpty() -> listOf(Voucher.NONE_VOUCHER) to ltOv
            else -> stOv to ltOv
        }

        _promoCodeState.emit(
            _promoCodeState.value.copy(
                shortTerm = shortTermOfferVouchers,
                longTerm = longTermOfferVouchers,
                initialCode = if (rentalDetails.type == RentalType.MONTHLY) {
                    longTermOfferVouchers.firstOrNull()
                } else {
                    shortTermOfferVouchers.firstOrNull()
                }
            )
        )

        // A null tab means this space does not offer it; these are vars because the linked-space
        // lambdas below reassign them.
        var parkNowTab = getParkNowTab(space, rentalDetails, shortTermOfferVouchers)
        var shortTermTab: PreBookTab.ShortTermCashlessTab? = getShortTermTab(space, shortTermOfferVouchers)
        var longTermTab = getLongTermTab(space, longTermOfferVouchers)
        var onExitTab = getOnExitTab(space, shortTermOfferVouchers)

        // Tabs this space lacks are filled from its linked spaces, each linked space fetched once
        val availableTabs = space.linkedLocations
        if (availableTabs != null) {
            // Keyed by linked space id, each entry holds the setters waiting for that space.
            // Example: if bookNow and preBookShortTerm both point to id 42, both lambdas land
            // under 42.
            val prefilledTabsWithParents = mutableMapOf<Long, List<SpaceDetails.() -> Unit>>()

            if (parkNowTab == null) {
                val id = availableTabs.bookNow
                if (id != null) {
                    // Appending to any existing list keeps setters from other tabs that share this
                    // id.
                    val current = prefilledTabsWithParents[id.toLong()] ?: emptyList()
                    prefilledTabsWithParents[id.toLong()] =
                        current + listOf<SpaceDetails.() -> Unit>({
                            parkNowTab = getParkNowTab(this, rentalDetails, shortTermOfferVouchers)
                        })
                }
            }

            if (shortTermTab == null) {
                val id = availableTabs.preBookShortTerm
                if (id != null) {
                    val current = prefilledTabsWithParents[id.toLong()] ?: emptyList()
                    prefilledTabsWithParents[id.toLong()] =
                        current + listOf<SpaceDetails.() -> Unit>({
                            shortTermTab = getShortTermTab(this, shortTermOfferVouchers)
                        })
                }
            }

            if (longTermTab == null) {
                val id = availableTabs.preBookLongTerm
                if (id != null) {
                    val current = prefilledTabsWithParents[id.toLong()] ?: emptyList()
                    prefilledTabsWithParents[id.toLong()] =
                        current + listOf<SpaceDetails.() -> Unit>({
                            longTermTab = getLongTermTab(this, longTermOfferVouchers)
                        })
                }
            }

            if (onExitTab == null) {
                // The ANPR post-pay location is preferred; plain postPay is used only when it is
                // null.
                val id = availableTabs.postPayAnpr ?: availableTabs.postPay
                if (id != null) {
                    val current = prefilledTabsWithParents[id.toLong()] ?: emptyList()
                    prefilledTabsWithParents[id.toLong()] =
                        current + listOf<SpaceDetails.() -> Unit>({
                            onExitTab = getOnExitTab(this, shortTermOfferVouchers)
                        })
                }
            }

            // Each lambda runs with the fetched space as receiver and overwrites the captured tab
            // variable. The vouchers used are still those of the original space.
            prefilledTabsWithParents.forEach { (key, value) ->
                val sub = getSpaceDetails(key)
                value.forEach { it(sub) }
            }
        }

        // Only the space sheet entry carries the chosen times into the tabs; copy is skipped when
        // the tab is null.
        if (entryPoint == CashlessEntryPoint.SpaceSheet) {
            when {
                // A set end time means an hourly booking, so the short-term tab gets that single
                // session.
                rentalDetails.endTime != null -> {
                    shortTermTab = shortTermTab?.copy(
                        sessions = listOf(
                            ShortTermSession(
                                start = rentalDetails.startTime,
                                end = rentalDetails.endTime,
                            )
                        )
                    )
                }

                else -> {
                    // Without an end time the long-term tab takes the start time and interval
                    // count.
                    longTermTab = longTermTab?.copy(
                        start = rentalDetails.startTime,
                        initialIntervals = rentalDetails.intervalCount,
                    )
                }
            }
        }

        // Order of choice: monthly from the space sheet, then a future hourly booking from the
        // space sheet, then the space default if available, then on-exit, then the first available
        // tab.
        val presentedTab = when {
            entryPoint == CashlessEntryPoint.SpaceSheet && rentalDetails.type == RentalType.MONTHLY -> {
                CheckoutTab.Monthly
            }

            // Holds only when the start time is later than the current time and an end time is
            // set.
            entryPoint == CashlessEntryPoint.SpaceSheet && rentalDetails.startTime.after(Date()) && rentalDetails.endTime != null -> {
                CheckoutTab.Hourly
            }

            else -> {
                when (
                    space.defaultCashlessTab?.takeIf {
                        it.isTabAvailable(
                            parkNow = parkNowTab,
                            shortTerm = shortTermTab,
                            longTerm = longTermTab,
                            onExit = onExitTab,
                        )
                    } ?: onExitTab?.let { DefaultCashlessTab.Exit }
                ) {
                    DefaultCashlessTab.Now -> CheckoutTab.ParkNow
                    // PreBook prefers the hourly tab and uses monthly only when no short-term tab
                    // exists.
                    DefaultCashlessTab.PreBook -> if (shortTermTab != null) {
                        CheckoutTab.Hourly

                    } else {
                        CheckoutTab.Monthly
                    }

                    DefaultCashlessTab.Exit -> CheckoutTab.OnExit
                    null -> getFirstAvailableTab(
                        parkNowTab = parkNowTab,
                        shortTermTab = shortTermTab,
                        longTermTab = longTermTab,
                        onExitTab = onExitTab,
                    )
                }
            }
        }

        // All tabs are emitted before the presented tab, so the tab flows are set by the time it
        // changes.
        _parkNow.emit(parkNowTab)
        _shortTerm.emit(shortTermTab)
        _longTerm.emit(longTermTab)
        _onExit.emit(onExitTab)
        _presentedCashlessTab.emit(presentedTab)
        // Logged only after every flow has been emitted.
        analyticsManager.logBookNowEvent(getBookNowEvent(rentalDetails, entryPoint))
    }

}
