package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PostPayType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.LtPlan
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AccountApi
import unnamed.AnalyticsManager

// Builds the long-term, on-exit and park-now tabs, launches the dialogs and monthly plan menu,
// and finds overlapping short-term sessions.
class SelectParkingViewModel(
    private val getUser: GetUser,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val getLongTermQuote: GetLongTermQuote,
    private val analyticsManager: AnalyticsManager,
    private val refreshVehicleData: RefreshVehicleData,
    private val configManager: ConfigManager,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Must be assigned before getMonthlyPlans or showMonthlyPlanMenu runs, or access throws.
     */
    lateinit var spaceDetails: SpaceDetails

    private val longTermTabState = MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)
    private val bookingQuoteState = MutableStateFlow(BookingQuote())

    private val onExitState = MutableStateFlow<CashlessTab.OnExit?>(null)

    suspend fun getLongTermVouchers(): List<Voucher> = getVouchers(AccountApi.VoucherTerm.LONG_TERM)

    /**
     * Plans are keyed by the interval count as text, such as "3". A missing key gives an empty
     * list.
     */
    fun getMonthlyPlans(): List<LtPlan> =
        spaceDetails.monthlyPlans["${longTermTabState.value?.intervalCount}"] ?: emptyList()

    fun createLongTermTab(
        spaceDetails: SpaceDetails,
        vouchers: List<Voucher>,
    ): PreBookTab.LongTermCashlessTab? {
        if (!spaceDetails.supportsLongTermBooking) return null
        return PreBookTab.LongTermCashlessTab(
            spaceId = spaceDetails.id,
            locale = spaceDetails.currency.locale,
            allowTbcVrn = spaceDetails.spaceAllowsTbcVrn,
            availablePlans = spaceDetails.ltSeasonPricing,
            intervalCount = spaceDetails.ltSeasonPricing.firstOrNull()?.intervalCount ?: 1,
            vouchers = vouchers,
        )
    }

    fun createShortTermExitTab(
        spaceDetails: SpaceDetails,
        vouchers: List<Voucher>,
    ): CashlessTab.OnExit? {
        // The exit tab needs short-term rental, a non-zero site id, and either post-pay allowed or
        // ANPR.
        val shouldShowExitTab = spaceDetails.supportsShortTermRental
                && spaceDetails.siteId != 0L
                && (spaceDetails.postpay?.allow == true || spaceDetails.postPayAnpr)
        if (!shouldShowExitTab) return null

        return CashlessTab.OnExit(
            spaceId = spaceDetails.id,
            locale = spaceDetails.currency.locale,
            postPayType = if (spaceDetails.postPayAnpr) PostPayType.AnprSession else PostPayType.NonAnpr,
            isVrnRequired = spaceDetails.postPayAnpr,
            vouchers = vouchers,
            dateRange = spaceDetails.bookingDateRange(true),
            startTimeFormat = SimpleDateFormat("HH:mm", spaceDetails.currency.locale),
            startDateFormat = SimpleDateFormat("d MMM yyyy", spaceDetails.currency.locale),
        )
    }

    fun createParkNowTab(
        spaceDetails: SpaceDetails,
        rentalDetails: RentalDetails,
        vouchers: List<Voucher>
    ): CashlessTab.ParkNow? {
        val locale = spaceDetails.currency.locale
        val startTimeFormat = SimpleDateFormat("HH:mm", locale)
        val startDateFormat = SimpleDateFormat("d MMM yyyy", locale)
        val initialInterval = if (spaceDetails.customIntervalEnabled) {
            // first() throws if custom intervals are enabled but the list is empty.
            spaceDetails.customIntervals.first().duration
        } else {
            // Converts the booked span to whole minutes, truncating any partial minute. For
            // example, 7,200,000 ms / 60,000 = 120. With no end time the span defaults to 120
            // minutes.
            rentalDetails.endTime?.let {
                ((it.time - rentalDetails.startTime.time) / 60_000).toInt()
            } ?: 120
        }

        // ANPR post-pay spaces get no park-now tab, which leaves only the on-exit tab for them.
        return if (spaceDetails.supportsShortTermRental && spaceDetails.siteId != 0L && !spaceDetails.postPayAnpr) CashlessTab.ParkNow(
            spaceDetails.id,
            initialInterval,
            false,
            vouchers,
            startTimeFormat,
            startDateFormat,
            customIntervalEnabled = spaceDetails.customIntervalEnabled,
            customIntervals = spaceDetails.customIntervals
        ) else null
    }

    /**
     * Returns the index of every session that overlaps at least one other session. Each pair is
     * checked once, against later sessions only. Sessions 10:00–12:00, 11:00–13:00 and 13:00–14:00
     * give {0, 1}. An empty list gives an empty set.
     */
    fun findOverlappingSessions(sessions: List<ShortTermSession>): Set<Int> {
        return sessions
            .map { it.start.time to it.end.time }
            .foldIndexed(mutableListOf<Int>()) { index, acc, (start, end) ->
                val found = if (index == sessions.lastIndex) {
                    // The last session has no later sessions to compare against. Any overlaps it
                    // has were already recorded from the earlier side.
                    emptyList()
                } else {
                    (index + 1..sessions.lastIndex).fold(mutableListOf<Int>()) { indices, i ->
                        if (start < sessions[i].end.time && end > sessions[i].start.time) {
                            indices.add(i)
                        }
                        indices
                    }.let { indices -> if (indices.isNotEmpty()) indices + index else emptyList() }
                }
                acc.addAll(found)
                acc
            }
            .toSet()
    }

    fun showBillingFrequencyDialog(monthlyEnabled: Boolean, annualEnabled: Boolean): Job =
        viewModelScope.launch(dispatcher) {
            actions.send(ViewModelEvent.ShowBillingFrequencyDialog(monthlyEnabled, annualEnabled))
        }

    fun showFirstBillingDateDialog(): Job = viewModelScope.launch(dispatcher) {
        actions.send(ViewModelEvent.ShowFirstBillingDateDialog)
    }

    fun showLoginDialog(): Job = viewModelScope.launch(dispatcher) {
        actions.send(ViewModelEvent.ShowLoginDialog)
    }

    fun getNewlyAddedVehicle(): Job = viewModelScope.launch(dispatcher) {
        // The refresh completes before onVehicleAdded runs.
        refreshVehicles(true)
        onVehicleAdded()
    }

    fun showMonthlyPlanInfoDialog(planType: LtPlanType): Job = viewModelScope.launch(dispatcher) {
        actions.send(ViewModelEvent.ShowMonthlyPlanInfoDialog(planType))
    }

    fun showMonthlyPlanMenu(): Job = viewModelScope.launch(dispatcher) {
        actions.send(
            ViewModelEvent.ShowMonthlyPlanMenu(
                getMonthlyPlans().map { it.plan },
                longTermTabState.value?.monthlyPlanType?.id ?: -1,
            )
        )
    }

    fun showMonthlyStartDatePicker(selectedDateMillis: Long): Job = viewModelScope.launch(dispatcher) {
        actions.send(ViewModelEvent.ShowMonthlyStartDatePicker(selectedDateMillis))
    }
}
