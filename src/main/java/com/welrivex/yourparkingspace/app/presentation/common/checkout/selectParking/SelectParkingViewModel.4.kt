package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AccountApi
import unnamed.UiEvent

class SelectParkingViewModel(
    private val getSpaceDetails: GetSpaceDetails,
    private val getLongTermQuote: GetLongTermQuote,
    private val getUser: GetUser,
    private val getUserVouchers: GetUserVouchers,
) : ViewModel() {

    /**
     * All work launched here runs on the IO dispatcher.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Unlimited capacity means send never suspends; events queue until the UI collects them.
     */
    private val eventChannel = Channel<UiEvent>(Channel.UNLIMITED)
    private var productsByTab: MutableMap<CheckoutTab, List<Product>> = mutableMapOf()

    private val promoCodeState = MutableStateFlow(FullPromoCodeState())

    private val hourlyTabState = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)
    private val parkNowTabState = MutableStateFlow<CashlessTab.ParkNow?>(null)
    private val onExitState = MutableStateFlow<CashlessTab.OnExit?>(null)

    private val bookingQuoteState = MutableStateFlow(BookingQuote.loadingDiscountPlaceholderQuote)
    private val parkNowQuote = MutableStateFlow(BookingQuote.buildEmptyQuote())
    private val onExitQuote = MutableStateFlow(BookingQuote.buildEmptyQuote())

    /**
     * Emits whenever any of the four flows changes. A tab whose state is null is dropped, so the
     * list holds zero, one or two pairs, always ParkNow before OnExit.
     */
    val cashlessQuotesState: Flow<List<Pair<CashlessTab, BookingQuote>>> = combine(
        parkNowTabState,
        parkNowQuote,
        onExitState,
        onExitQuote,
    ) { parkNow, parkNowBookingQuote, onExit, onExitBookingQuote ->
        listOfNotNull(
            parkNow?.let { Pair<CashlessTab, BookingQuote>(it, parkNowBookingQuote) },
            onExit?.let { Pair<CashlessTab, BookingQuote>(it, onExitBookingQuote) },
        )
    }

    fun getSessionsForTab(tab: CheckoutTab): List<ShortTermSession>? {
        return when (tab) {
            CheckoutTab.Hourly -> hourlyTabState.value?.sessions?.map { session ->
                ShortTermSession(
                    start = session.start,
                    end = session.end,
                    priceAmount = session.priceAmount,
                )
            }

            // Monthly parking has no short-term sessions.
            CheckoutTab.Monthly -> null

            // The session starts at the moment this is called, so two calls give different start
            // times. The price is whatever the ParkNow quote holds at that moment.
            CheckoutTab.ParkNow -> parkNowTabState.value?.let { data ->
                listOf(
                    ShortTermSession(
                        start = Date(),
                        end = data.endDate,
                        priceAmount = parkNowQuote.value.bookingPriceAmount,
                    ),
                )
            }

            // Only the OnExit session carries a latest departure time.
            CheckoutTab.OnExit -> onExitState.value?.let { data ->
                listOf(
                    ShortTermSession(
                        start = data.start,
                        end = data.end,
                        priceAmount = onExitQuote.value.bookingPriceAmount,
                        latestDeparture = data.latestDeparture,
                    ),
                )
            }
        }
    }

    /**
     * The selected day is recorded before the picker event is queued, so it is set by the time the
     * picker opens.
     */
    fun showTimePicker(day: Int, selectedTime: Long, minTime: Long, maxTime: Long, showShouldShowErrorDialog: Boolean = true, dateIsInPast: Boolean = false) = viewModelScope.launch(dispatcher) {
        setSelectedDay(day)
        eventChannel.send(
            ViewModelEvent.ShowTimePickerEvent(
                selectedTime,
                minTime,
                maxTime,
                showShouldShowErrorDialog,
                dateIsInPast,
            ),
        )
    }

    /**
     * Falls back to the first vehicle when none is marked default, and returns null for an empty
     * list.
     */
    fun List<Vehicle>.findDefaultVehicle(): Vehicle? = find { it.default } ?: firstOrNull()

    fun createShortTermPreBookTab(spaceDetails: SpaceDetails, vouchers: List<Voucher>?): PreBookTab.ShortTermCashlessTab? {
        // Both formats use the space's currency locale, so times and dates follow the space rather
        // than the device.
        val currentTime = SimpleDateFormat("HH:mm", spaceDetails.currency.locale_2)
        val currentWeek = SimpleDateFormat("d MMM yyyy", spaceDetails.currency.locale_2)

        return if (spaceDetails.supportsShortTermPreBook) {
            PreBookTab.ShortTermCashlessTab(
                spaceId = spaceDetails.id,
                formattedVrn = spaceDetails.spaceAllowsTbcVrn,
                toTime = currentTime,
                currentDate = currentWeek,
                vouchers = vouchers,
                locale = spaceDetails.currency.locale_2,
            )
        } else {
            null
        }
    }

    fun clearDefaultTab() = viewModelScope.launch(dispatcher) {
        promoCodeFlow.emit(null)
    }

    suspend fun loadShortTermVouchers(): List<Voucher> = getVouchers(AccountApi.VoucherTerm.SHORT_TERM)

    fun showVehicleSelectionDialog(options: List<VehicleOption>) = viewModelScope.launch(dispatcher) {
        eventChannel.send(ViewModelEvent.ShowVehicleOptions(options = options))
    }

    fun clearExpressPromoCode() {
        viewModelScope.launch(dispatcher) {
            // Keeps the first three fields and clears the express promo code fields
            promoCodeState.update { it.copy(expressPromoCode = null, expressPromoCodeMessage = null) }
        }
    }

    fun updateCurrentTab(newTab: CheckoutTab) = viewModelScope.launch(dispatcher) {
        setCurrentTab(tab = newTab)
    }

    fun clearExpressVehicle() = viewModelScope.launch(dispatcher) {
        // An empty VRN clears the express vehicle.
        updateExpressVrn(vrn = "")
    }

    fun getQuotesFlow(): Flow<List<Pair<CashlessTab, BookingQuote>>> = cashlessQuotesState

    /**
     * The loading placeholder is emitted before the fetch so observers show loading while the
     * quote is requested.
     */
    suspend fun updateExpressHourlyPreBookQuote(spaceId: Long, session: ShortTermSession, promoCode: String?, bookingVrn: String?) {
        bookingQuoteState.emit(BookingQuote.loadingDiscountPlaceholderQuote)
        val result = fetchMultiQuote(spaceId = spaceId, sessions = listOf(session))

        if (result is Result.Success) {
            // Product lists for the Hourly tab are replaced with the variant quotes from the first
            // quoted session. They fall back to an empty list when there is no hourly tab or it
            // has no products.
            productsByTab[CheckoutTab.Hourly] = hourlyTabState.value?.availableProducts?.withVariantQuotes(
                variantQuotes = result.value!!.sessions.first().productVariantQuotes,
            ) ?: emptyList()
            // The pre-discount quote from the fetch is passed on to have the express promo code
            // and VRN applied before it is published.
            val updated = getExpressDiscountedQuote(
                preDiscountQuote = result.value!!,
                bookingType = BookingType.PreBookShortTerm,
                spaceId = spaceId,
                promoCode = promoCode,
                bookingVrn = bookingVrn,
            )

            bookingQuoteState.emit(updated)
        } else if (result is Result.Error) {
            // The message is kept only when the error type carries one; otherwise the error quote
            // gets null.
            bookingQuoteState.emit(buildErrorQuote((result.type as? ErrorWithMessage)?.message))
        }
    }
}
