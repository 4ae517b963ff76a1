package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PostPayType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.analytics.models.BookNowEvent
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.quotes.Quote
import com.welrivex.yourparkingspace.domain.models.quotes.toBookingQuote
import com.welrivex.yourparkingspace.domain.models.quotes.toDiscountedBookingQuote
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers

import java.text.NumberFormat
import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ParkingTimeCalculator

class SelectParkingViewModel(
    private val getUser: GetUser,
    private val userVehiclesUseCase: GetUserVehicles,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val shortTermQuoteUseCase: GetShortTermQuote,
    private val getLongTermQuote: GetLongTermQuote,
    private val dispatcher: CoroutineDispatcher,
    private val user: User,
) : ViewModel() {
    /**
     * Must be set before any quote is formatted; getExpressDiscountedQuote throws
     * UninitializedPropertyAccessException until then.
     */
    private lateinit var priceFormat: NumberFormat
    /**
     * Must be set before the analytics builders run; createBookingAnalyticItem and
     * createBookNowEvent throw until it is assigned.
     */
    private lateinit var spaceDetails: SpaceDetails

    /**
     * The channel has no buffer capacity, so each send suspends until a collector takes the event.
     */
    private val eventChannel = Channel<ViewModelEvent>()

    /**
     * receiveAsFlow hands each event to only one collector; several collectors split the events
     * rather than each seeing all of them.
     */
    private val actionFlow = eventChannel.receiveAsFlow()

    private val userState = MutableStateFlow<User?>(null)

    private val loadingState = MutableStateFlow(false)

    private val promoCodeState = MutableStateFlow(FullPromoCodeState())

    private val longTermTabState = MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)

    private val onExitState = MutableStateFlow<CashlessTab.OnExit?>(null)

    private val parkNowQuote = MutableStateFlow<BookingQuote?>(null)

    private val bookingQuoteState = MutableStateFlow<BookingQuote?>(null)

    private val bookingQuoteState2 = MutableStateFlow<BookingQuote?>(null)

    private val onExitQuote = MutableStateFlow<BookingQuote?>(null)

    /**
     * This is exposed as a read-only Flow, so the tab cannot be changed through this reference.
     */
    private val checkoutTabFlow: Flow<CheckoutTab> = MutableStateFlow(CheckoutTab.Hourly)

    // Applies the promo code to the quote; on failure falls back to the undiscounted quote
    private suspend fun getExpressDiscountedQuote(
        preDiscountQuote: Quote,
        bookingType: BookingType,
        spaceId: Long,
        promoCode: String,
        bookingVrn: String,
    ): BookingQuote {
        val result = fetchShortTermVoucherQuote(
            spaceId,
            preDiscountQuote.value,
            promoCode,
            bookingVrn,
        )

        return when (result) {
            is Result.Success -> {
                val referralQuote = result.value
                // Records the voucher that was actually applied, so the express code can be tied
                // to its voucher id later.
                promoCodeState.update {
                    it.copy(
                        selectedExpressPromoCodeId = referralQuote.voucher.id,
                    )
                }

                referralQuote.toDiscountedBookingQuote(
                    bookingType,
                    preDiscountQuote.serviceFee,
                    priceFormat,
                    referralQuote.voucher.percentageDiscountText,
                )
            }
            is Result.Error -> {
                // Only a CodeNotApplicable error carries a message onto the quote; any other error
                // falls back with a null message.
                val error = result.type as? GetReferralQuote.CodeNotApplicable
                preDiscountQuote.toBookingQuote(
                    bookingType,
                    true,
                    error?.message,
                    priceFormat,
                )
            }
        }
    }

    /**
     * Each tab reads its own quote state and gives null until a quote has been stored for it.
     */
    fun getQuoteForTab(tab: CheckoutTab): BookingQuote? =
        when (tab) {
            CheckoutTab.Hourly -> bookingQuoteState.value
            CheckoutTab.Monthly -> bookingQuoteState2.value
            CheckoutTab.ParkNow -> parkNowQuote.value
            CheckoutTab.OnExit -> onExitQuote.value
        }

    fun createBookingAnalyticItem(
        isShortTerm: Boolean,
        price: Double?,
        intervalCount: Int,
    ) = BookingAnalyticItem(
        spaceDetails.title,
        spaceDetails.id.toString(),
        price,
        spaceDetails.currency.value,
        isShortTerm,
        false,
        intervalCount,
        if (!isShortTerm) {
            // The plan term is reported only for long-term bookings, and it is null while no
            // long-term tab exists.
            longTermTabState.value?.monthlyPlanType?.analyticsTerm
        } else {
            null
        },
    )

    fun createBookNowEvent(rentalDetails: RentalDetails, entryPoint: CashlessEntryPoint): BookNowEvent {
        val endTime = rentalDetails.endTime
        val isHourly = rentalDetails.type == RentalType.HOURLY

        // Duration in hours, only for hourly rentals with an end time
        val durationEvent =
            if (isHourly && endTime != null) {
                (endTime.time - rentalDetails.startTime.time).toDouble() / 3600000
            } else {
                // Non-hourly or open-ended rentals report 0.0. For example, a 90-minute hourly
                // rental gives 5,400,000 ms / 3,600,000 = 1.5 hours.
                0.0
            }

        // A missing address sends an empty postcode rather than null.
        return BookNowEvent(
            entryPoint.name,
            spaceDetails.address?.postcode ?: "",
            rentalDetails.startTime,
            endTime,
            durationEvent,
            rentalDetails.intervalCount,
            rentalDetails.price,
            spaceDetails.siteId.toInt(),
            spaceDetails.spaceType,
            spaceDetails.featuresText,
            spaceDetails.description,
            spaceDetails.airportSpace,
            spaceDetails.currency.value,
            isHourly,
            createBookingAnalyticItem(
                isHourly,
                rentalDetails.price,
                rentalDetails.intervalCount,
            ),
        )
    }

    fun setPreBookLongTermEndTime(time: Long) {
        viewModelScope.launch(dispatcher) {
            // This does nothing until the long-term tab has been created.
            val longTermTab = longTermTabState.value ?: return@launch

            longTermTabState.emit(
                longTermTab.copy(end = Date(time)),
            )
        }
    }

    fun setPreBookLongTermIntervalCount(intervalCount: Int): Job =
        viewModelScope.launch(dispatcher) {
            val long = longTermTabState.value ?: return@launch

            // More than one interval always forces MON_SUN; one interval or fewer keeps the plan
            // type already chosen.
            val planType =
                if (intervalCount > 1) {
                    LtPlanType.MON_SUN
                } else {
                    longTermTabState.value?.monthlyPlanType
                }

            // The old quote and its error no longer match the new interval count, so both are
            // cleared until a new quote arrives.
            longTermTabState.emit(
                long.copy(
                    intervalCount = intervalCount,
                    quote = null,
                    quoteError = null,
                    monthlyPlanType = planType,
                ),
            )
        }

    fun setPreBookOnExitTime(time: Long) {
        viewModelScope.launch(dispatcher) {
            recalculateOnExitFee(time)
        }
    }

    fun recalculateOnExitFee(time: Long) {
        // This returns without recalculating when no on-exit tab exists.
        val onExitTab = onExitState.value ?: return

        // The last argument is true for every post-pay type except NonAnpr.
        val totalMinutes = ParkingTimeCalculator.minutesUntil(
            time,
            onExitTab.end.time,
            onExitTab.type != PostPayType.NonAnpr,
        )

        // The minutes are worked out before the launch from the tab read at call time, and the
        // recalculation uses that same tab.
        viewModelScope.launch(dispatcher) {
            onExitTab.recalculation(
                selectedDateAsTimestamp = time,
                viewModel = this@SelectParkingViewModel,
                totalMinutes = totalMinutes,
            )
        }
    }

    fun setPreBookShortTermEndTime(newTime: Long): Job =
        viewModelScope.launch(dispatcher) {
            val shortTermTab = shortTermTabState.value ?: return@launch

            // An index outside the session list gives null, so nothing is emitted.
            val currentSession = shortTermTab.sessions.getOrNull(selectedShortTermSessionIndex)
            if (currentSession != null) {
                // Changing the end time makes the quote, the discounted quote and the error stale,
                // so all three are cleared.
                val updatedSession = currentSession.copy(
                    endTime = Date(newTime),
                    quote = null,
                    discountedQuote = null,
                    error = null,
                )

                // Only the selected session is replaced, and the order of the other sessions is
                // kept.
                val updatedSessions =
                    shortTermTab.sessions.mapIndexed { index, session ->
                        if (index == selectedShortTermSessionIndex) updatedSession else session
                    }

                shortTermTabState.emit(
                    shortTermTab.copy(sessions = updatedSessions),
                )
            }
        }

    /**
     * Monthly bookings use only the selected voucher. Other bookings fall back to the express
     * promo code when no voucher is selected.
     */
    fun getPromoCode(isMonthly: Boolean): String? =
        if (isMonthly) {
            getSelectedVoucher()?.code
        } else {
            getSelectedVoucher()?.code
                ?: promoCodeState.value.selectedExpressPromoCode
        }

    fun getActions(): Flow<ViewModelEvent> = actionFlow
}
