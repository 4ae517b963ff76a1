/*
 * Holds the checkout state for cashless parking and exposes it as flows derived from private
 * mutable state flows: the vehicle list, the selected vehicle and any express user combine into a
 * vehicle state and a booking VRN, while each tab's definition, quote and the promo code state
 * combine into an ordered tab list. Loading, the presented tab and the promo code state are
 * separate state flows, and one-off events and promo code entry errors go through channels.
 * Suspending helpers build quote requests for park-now, post-pay and long-term stays and pass them
 * to the quote use cases.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.PromoCodeEntryError
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PromoCodeState
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.auth.domain.usecase.IsAuthenticated
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.extensions.toApiString
import com.welrivex.yourparkingspace.data.space.api.models.ExpressVehicle
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.LongTermQuote
import com.welrivex.yourparkingspace.domain.models.ShortTermQuote
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.usecase.GetAnprSession
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts
import java.text.NumberFormat
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow

class SelectParkingViewModel(
    private val isAuthenticated: IsAuthenticated,
    @VisibleForTesting internal val getUserVehicles: GetUserVehicles,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val getReferralQuote: GetReferralQuote,
    private val getAnprSession: GetAnprSession,
    private val getShortTermQuote: GetShortTermQuote,
    private val getMultiQuote: GetMultiQuote,
    private val getLongTermQuote: GetLongTermQuote,
    private val addReferralCode: AddReferralCode,
    @VisibleForTesting internal val getVehicleInformation: GetVehicleInformation,
    @VisibleForTesting internal val searchForProducts: SearchForProducts,
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {
    var currency: Currency? = null
    private var currentTab: CheckoutTab? = null
    private var priceFormat: NumberFormat? = null

    private var spaceDetails: SpaceDetails? = null
    private var availableProducts = emptyList<Product>()

    /**
     * A default Channel() has no buffer, so each send suspends until a collector takes the event,
     * and receiveAsFlow gives each event to only one collector.
     */
    private val _event: Channel<Event> = Channel()
    private val event: Flow<Event> = _event.receiveAsFlow()

    @VisibleForTesting
    internal val defaultExpressUser = User("", "", ExpressVehicle(""), false)

    @VisibleForTesting
    internal val _expressUser: MutableStateFlow<User?> = MutableStateFlow(null)

    private val expressVehicle: Flow<String?> = _expressUser.map { it?.vehicle?.vrn }
    private val expressMarketingConsent: Flow<Boolean> = _expressUser.map { it?.marketingConsent ?: false }

    /**
     * Starts at -1, which is outside any valid list index.
     */
    private var currentSessionIndex: Int = -1

    @VisibleForTesting
    internal val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val loading: Flow<Boolean> = _loading

    @VisibleForTesting
    internal val _promoCodeState = MutableStateFlow(FullPromoCodeState())
    /**
     * distinctUntilChanged means a change to the full promo state re-triggers the tab flows only
     * when its reduced PromoCodeState differs.
     */
    private val promoCodeState: Flow<PromoCodeState> = _promoCodeState.map { it.toPromoCodeState() }
        .distinctUntilChanged()

    /**
     * Unbuffered like _event, so an error is delivered only once a collector receives it.
     */
    private val _promoCodeEntryError = Channel<PromoCodeEntryError>()
    private val promoCodeEntryError = _promoCodeEntryError.receiveAsFlow()

    private val _selectedVehicle = MutableStateFlow<Vehicle?>(null)

    @VisibleForTesting
    internal val _vehicles = MutableStateFlow<List<Vehicle>?>(null)
    /**
     * The branch order sets priority. A null list shows Loading even when an express vehicle
     * exists, and an express vehicle then wins over any vehicle list. loggedIn is read only when
     * this lambda runs, so a change to it alone emits no new state. For example, vehicles [A] with
     * no selection gives Loading, while an empty list with no express vehicle gives NoVehicles.
     */
    private val vehicleState: Flow<VehicleState> = combine(
        _selectedVehicle,
        _vehicles,
        expressVehicle,
    ) { selectedVehicle, vehicles, expressVehicle ->
        when {
            vehicles == null -> VehicleState.Loading
            expressVehicle != null -> VehicleState.ExpressVehicle(expressVehicle)
            vehicles.isEmpty() -> VehicleState.NoVehicles(isLoggedIn = loggedIn)

            selectedVehicle != null -> VehicleState.SelectedVehicle(
                selectedVehicle.vrn,
                selectedVehicle.makeModelText,
                vehicles
            )
            else -> VehicleState.Loading
        }
    }

    // The VRN to book with, taken from whichever vehicle state carries one
    private val bookingVrn: Flow<String> = vehicleState.mapNotNull { state ->
        when (state) {
            is VehicleState.SelectedVehicle -> state.vrn
            is VehicleState.ExpressVehicle -> state.vrn
            else -> null
        }
    }
        .distinctUntilChanged()

    /**
     * Each tab flow stays null while that tab is not offered, and a null tab is dropped from the
     * tabs list.
     */
    @VisibleForTesting
    internal val _parkNow = MutableStateFlow<CashlessTab.ParkNow?>(null)

    @VisibleForTesting
    internal val _shortTerm = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)

    @VisibleForTesting
    internal val _longTerm = MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)

    @VisibleForTesting
    internal val _onExit = MutableStateFlow<CashlessTab.OnExit?>(null)

    /**
     * Each tab has its own quote, starting from an empty BookingQuote until a fetch fills it in.
     */
    private val _parkNowQuote = MutableStateFlow(BookingQuote())
    private val _shortTermQuote = MutableStateFlow(BookingQuote())
    private val _longTermQuote = MutableStateFlow(BookingQuote())
    private val _onExitQuote = MutableStateFlow(BookingQuote())

    /**
     * promoCodeState is combined but its value is ignored, so the pair is re-emitted whenever the
     * promo state changes. A null tab yields a null pair whatever the quote holds.
     */
    private val _parkNowTab: Flow<Pair<CashlessTab.ParkNow, BookingQuote>?> =
        combine(_parkNow, _parkNowQuote, promoCodeState) { tab, quote, _ -> tab?.let { it to quote } }
    private val _shortTermTab: Flow<Pair<PreBookTab.ShortTermCashlessTab, BookingQuote>?> =
        combine(_shortTerm, _shortTermQuote, promoCodeState) { tab, quote, _ -> tab?.let { it to quote } }
    private val _longTermTab: Flow<Pair<PreBookTab.LongTermCashlessTab, BookingQuote>?> =
        combine(_longTerm, _longTermQuote, promoCodeState) { tab, quote, _ -> tab?.let { it to quote } }
    private val _onExitTab: Flow<Pair<CashlessTab.OnExit, BookingQuote>?> =
        combine(_onExit, _onExitQuote, promoCodeState) { tab, quote, _ -> tab?.let { it to quote } }

    /**
     * listOfNotNull keeps the fixed order park-now, short-term, long-term, on-exit and drops
     * absent tabs. With only short-term and on-exit set, the list has two entries in that order.
     * Every input derives from state flows that already hold a value, so combine can emit without
     * waiting.
     */
    private val tabs: Flow<List<Pair<CashlessTab, BookingQuote>>> = combine(
        _parkNowTab,
        _shortTermTab,
        _longTermTab,
        _onExitTab,
    ) { parkNow, shortTerm, longTerm, onExit ->
        listOfNotNull<Pair<CashlessTab, BookingQuote>>(parkNow, shortTerm, longTerm, onExit)
    }

    /**
     * Null until a tab is chosen for display.
     */
    @VisibleForTesting
    internal val _presentedCashlessTab = MutableStateFlow<CheckoutTab?>(null)
    private val presentedCashlessTab: Flow<CheckoutTab?> = _presentedCashlessTab

    /**
     * Kotlin runs property initializers and init blocks in textual order, so every flow above
     * exists before these calls. Moving this block above the properties would have the calls run
     * against uninitialized fields.
     */
    init {
        observeLoginStatus()
        observeParkNow()
        observePreBookShortTerm()
        observePreBookLongTerm()
        observeOnExit()
    }

    /**
     * Prefers the vehicle flagged default, otherwise the first in the list. For [A, B(default)] it
     * returns B, for [A, B] it returns A, and for an empty list it returns null.
     */
    private fun autoSelectVehicle(vehicles: List<Vehicle>): Vehicle? =
        vehicles.firstOrNull { it.default } ?: vehicles.firstOrNull()

    /**
     * Quotes a post-pay short-term stay for the given window, with availability ignored.
     */
    private suspend fun fetchPostPayQuote(
        spaceId: Long,
        dateFrom: Date,
        dateTo: Date
    ): Result<ShortTermQuote> {
        val quoteRequest = ShortTermQuoteRequest(
            arrivalDate = dateFrom.toApiString(),
            exitDate = dateTo.toApiString(),
            ignoreAvailability = true,
            usePostPay = true
        )
        // The call is wrapped in retryOnError with a one-element ErrorWithMessage list. The
        // long-term fetch below has no such wrapper, so its error is returned as is.
        return retryOnError(
            listOf(ErrorWithMessage(""))
        ) {
            getShortTermQuote.executeSuspending(spaceId, quoteRequest)
        }
    }

    private suspend fun fetchParkNowQuote(
        spaceId: Long,
        dateTo: Date,
    ): Result<ShortTermQuote> {
        // The arrival is the current time when the request is built, so the quote runs from now
        // until dateTo. usePostPay is left at the request's default.
        val quoteRequest = ShortTermQuoteRequest(
            arrivalDate = Date().toApiString(),
            exitDate = dateTo.toApiString(),
            ignoreAvailability = true
        )
        return retryOnError(
            listOf(ErrorWithMessage(""))
        ) {
            getShortTermQuote.executeSuspending(spaceId, quoteRequest)
        }
    }

    /**
     * A long-term stay is defined by a start date and a day count rather than an end date, for
     * example dateFrom plus 30 for a month.
     */
    private suspend fun fetchLongTermQuote(
        spaceId: Long,
        dateFrom: Date,
        daysToStay: Int
    ): Result<LongTermQuote> {
        val quoteRequest = LongTermQuoteRequest(
            startDate = dateFrom.toApiString(),
            daysToStay = daysToStay
        )
        return getLongTermQuote.executeSuspending(spaceId, quoteRequest)
    }
}
