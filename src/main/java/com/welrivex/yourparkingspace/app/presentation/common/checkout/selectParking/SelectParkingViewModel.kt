/*
 * Runs the select-parking checkout: it builds up to four cashless tabs for a space, keeps each tab
 * and its quote in separate MutableStateFlows, and combines them into the tab list the screen
 * pages through. setup must run before any quote or checkout call, because it sets spaceDetails,
 * currency and priceFormat. Observers started in init combine each tab with the promo state and
 * the booking VRN, and through collectLatest re-run that tab's handler on any change. User actions
 * copy and re-emit tab states, one-shot UI requests go out as ViewModelEvents, and checkout turns
 * the selected tab into a summary event or a ReservationRequest.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.VehicleSelectionDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.PromoCodeEntryError
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.VehicleState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessEntryPoint
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ParkingExplainedTooltipState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PostPayType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.UpsellDetails
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.Unauthenticated
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.analytics.models.AduScreen
import com.welrivex.yourparkingspace.common.analytics.models.AllDayUpsellEvent
import com.welrivex.yourparkingspace.common.analytics.models.BookNowEvent
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import com.welrivex.yourparkingspace.common.analytics.models.InvocationType
import com.welrivex.yourparkingspace.common.analytics.models.RefreshVehicleDataEvent
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.data.space.api.models.BookingType as ApiBookingType
import com.welrivex.yourparkingspace.data.space.api.models.ExpressVehicle
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.data.space.api.models.Session
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.User as ApiUser
import com.welrivex.yourparkingspace.data.tooltips.models.YpsTooltip
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.common.ReferralOption
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.AnprSession
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.CustomInterval
import com.welrivex.yourparkingspace.domain.models.DefaultCashlessTab
import com.welrivex.yourparkingspace.domain.models.LtPlan
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.addDefaultConfigurations
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.clearPrices
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.removeConfigurableProducts
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.removeNonPurchaseableVariants
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.toApiRequestProductVariantList
import com.welrivex.yourparkingspace.domain.models.booking.BookingSession
import com.welrivex.yourparkingspace.domain.models.mpp.common.MonetaryValue
import com.welrivex.yourparkingspace.domain.models.quotes.LongTermQuote
import com.welrivex.yourparkingspace.domain.models.quotes.MultiQuote
import com.welrivex.yourparkingspace.domain.models.quotes.ProductVariantQuote
import com.welrivex.yourparkingspace.domain.models.quotes.Quote
import com.welrivex.yourparkingspace.domain.models.quotes.ReferralQuote
import com.welrivex.yourparkingspace.domain.models.quotes.ShortTermQuote
import com.welrivex.yourparkingspace.domain.models.quotes.toBookingQuote
import com.welrivex.yourparkingspace.domain.models.quotes.toDiscountedBookingQuote
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetAllDayUpsellQuote
import com.welrivex.yourparkingspace.domain.usecase.GetAnprSession
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.Strings
import unnamed.StringResources
import unnamed.TooltipController
import unnamed.addMillis
import unnamed.formatDate
import unnamed.formatDateAlternate
import unnamed.hoursBetween
import unnamed.isSameDay

/**
 * Most coroutines here are launched on viewModelScope with the injected dispatcher, so they are
 * cancelled when the ViewModel is cleared. The collector and action objects built further down are
 * each handed this ViewModel itself, and they work through its internal members and state flows.
 */
class SelectParkingViewModel(
    private val appState: AppState,
    private val getUser: GetUser,
    internal val getUserVehicles: GetUserVehicles,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val getReferralQuote: GetReferralQuote,
    private val getAnprSession: GetAnprSession,
    internal val getShortTermQuote: GetShortTermQuote,
    private val getAllDayUpsellQuote: GetAllDayUpsellQuote,
    private val getMultiQuote: GetMultiQuote,
    private val getLongTermQuote: GetLongTermQuote,
    private val addReferralCode: AddReferralCode,
    internal val getVehicleInformation: GetVehicleInformation,
    private val searchForProducts: SearchForProducts,
    private val analyticsManager: AnalyticsManager,
    private val refreshVehicleData: RefreshVehicleData,
    private val configManager: ConfigManager,
    private val tooltipManager: TooltipController,
    internal val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * The events that the viewmodel will emit.
     */
    sealed class ViewModelEvent {
        /**
         * showBillingFrequencyDialog fills depositRequired from its monthlyEnabled argument and
         * seasonalBooking from its annualEnabled argument, so the field names and the caller's
         * names differ.
         */
        class ShowDepositDialog(val depositRequired: Boolean, val seasonalBooking: Boolean) : ViewModelEvent()

        /**
         * Sent with a string resource id, both for the maximum-sessions error in
         * addShortTermSession and for the missing-vehicle prompt in continueFromCashless.
         */
        class ShowStringDialog(val stringResId: Int) : ViewModelEvent()

        /**
         * The message is a mutable property set after construction rather than a constructor
         * argument, so a receiver has to allow for it still being null.
         */
        class ShowMessageDialog() : ViewModelEvent() {
            var message: String? = null
        }

        class ShowDurationPicker() : ViewModelEvent() {
            var selectedDuration: Int = 0
        }

        class ShowTitleDialog() : ViewModelEvent() {
            var title: String? = null
        }

        /**
         * Sent by findVehicle once the lookup succeeds, carrying the looked-up vehicle data
         * together with the VRN exactly as the user entered it.
         */
        class ShowVehicleDialog(val data: VehicleData, val vrn: String) : ViewModelEvent()

        /**
         * Carries the duration passed to showParkNowDurationDialog together with the space's
         * custom intervals, read from spaceDetails when the event is built.
         */
        class ShowParkNowDurationDialog(
            val currentDuration: Int,
            val customIntervals: List<CustomInterval>,
        ) : ViewModelEvent()

        /**
         * Carries the referral options to pick from; the screen shows them in the order given.
         */
        class ShowReferralDialog(val options: List<ReferralOption>) : ViewModelEvent()

        class ShowSeasonDurationDialog(val options: List<SeasonDurationOption>) : ViewModelEvent()

        class ShowMonthlyToggle(val monthly: Boolean) : ViewModelEvent()

        /**
         * Built by continueFromCashless when no products remain to offer. shortTermParkingSessions
         * is null for the monthly tab, and longTermParkingDetails is null for every tab except
         * monthly.
         */
        class ShowBookingSummary(
            val vehicleSelectionDetails: VehicleSelectionDetails,
            val shortTermParkingSessions: List<ShortTermSession>?,
            val longTermParkingDetails: LongTermParkingDetails?,
            val bookingQuote: BookingQuote,
            val promoCode: String?,
        ) : ViewModelEvent()

        class ShowVehicleOptions(val options: List<VehicleOption>) : ViewModelEvent()

        /**
         * Carries only the plan type; the dialog looks up what to show for that type.
         */
        data class ShowMonthlyPlanInfoDialog(val planType: LtPlanType) : ViewModelEvent()
        /**
         * selectedTypeId is -1 when the long-term tab has no plan type, so no option is marked as
         * chosen.
         */
        data class ShowMonthlyPlanOptionsDialog(val monthlyPlanOptions: List<LtPlanType>, val selectedTypeId: Int) : ViewModelEvent()

        /**
         * Sent by showMonthlyStartDatePicker with the start date in epoch milliseconds.
         */
        class ShowStartTimePicker(val time: Long) : ViewModelEvent()
        /**
         * Sent by showParkNowEndDatePicker with the current end time in epoch milliseconds.
         */
        class ShowEndTimePicker(val time: Long) : ViewModelEvent()
        /**
         * showTimePicker fills isStart from its showShouldShowErrorDialog argument and isOnExit
         * from its dateIsInPast argument, so the meaning of these two flags is fixed by that
         * caller, not by their names.
         */
        class ShowTimePickerEvent(
            val time: Long,
            val minTime: Long,
            val maxTime: Long,
            val isStart: Boolean,
            val isOnExit: Boolean,
        ) : ViewModelEvent()

        /**
         * Same payload as ShowBookingSummary plus the products to offer, which already have their
         * default configurations added; continueFromCashless sends this instead of the summary
         * whenever that list is not empty.
         */
        class ShowProductsDialog(
            val availableProducts: List<Product>,
            val vehicleSelectionDetails: VehicleSelectionDetails,
            val shortTermParkingSessions: List<ShortTermSession>?,
            val longTermParkingDetails: LongTermParkingDetails?,
            val bookingQuote: BookingQuote,
            val promoCode: String?,
        ) : ViewModelEvent()

        /**
         * One string resource per tab, in the same order as the tab list it was built from.
         */
        class ShowParkingInfo(val stringResIds: List<Int>) : ViewModelEvent()

        object ShowPriceGuaranteeDialog : ViewModelEvent()

        object ShowFirstBillingDateDialog : ViewModelEvent()

        object ShowArrangementFeeDialog : ViewModelEvent()

        object DismissDialog : ViewModelEvent()

        /**
         * Sent by showLoginDialog.
         */
        object ShowInfoDialog : ViewModelEvent()

        object ShowHelpDialog : ViewModelEvent()
    }

    /**
     * Set in updateHourlyPreBookQuote whenever an upsell quote arrives, before the price check
     * that may still drop that upsell. Nothing in this class clears it, so reportAllDayUpsell
     * sends the last stored event.
     */
    var allDayUpsellEvent: AllDayUpsellEvent? = null
    /**
     * Set only by updateCurrentTab. While it is null, continueFromCashless sends nothing,
     * buildReservationRequest returns null, and the short-term voucher quote sends no VRN and uses
     * now as its start.
     */
    private var selectedTab: CheckoutTab? = null
    /**
     * Filled by generateCashlessTabs before any products are fetched, because fetchAvailableExtras
     * sends this user's id; a failed user fetch leaves it null, which is then sent as an empty id.
     */
    internal var currentUser: User? = null

    /**
     * Must be set before any quote is formatted; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var priceFormat: NumberFormat
    /**
     * Set in setup from the space; every later formatting and product pricing call relies on it
     * being set.
     */
    internal lateinit var currency: Currency

    /**
     * Set at the start of setup. createBookNowEvent, withVariantQuotes, getMonthlyPlans,
     * fetchProductsForTab and continueFromCashless all read it, so calling any of them before
     * setup throws.
     */
    internal lateinit var spaceDetails: SpaceDetails

    /**
     * Filled per tab as quotes arrive, with the variant prices from the latest quote applied; a tab
     * with no fetched quote has no entry.
     */
    internal var productsByTab: MutableMap<CheckoutTab, List<Product>> = mutableMapOf()

    /**
     * The channel has no buffer, so a send suspends until a collector takes it. With
     * receiveAsFlow, each event goes to only one collector.
     */
    internal val eventChannel = Channel<ViewModelEvent>()
    val events: Flow<ViewModelEvent> = eventChannel.receiveAsFlow()

    /**
     * Returns the very same flow as events, so collecting both splits the events between the two
     * collectors.
     */
    fun getActions(): Flow<ViewModelEvent> = events

    // Retries until the space details are loaded
    internal suspend fun fetchSpaceDetails(spaceId: Long): SpaceDetails = retryUntilSuccess {
        // The call suspends for as long as loading keeps failing, so each linked space fetched in
        // generateCashlessTabs holds up setup until it loads.
        getSpaceDetails.execute(spaceId)
    }!!

    /**
     * Does nothing until an upsell quote has been stored; it is called from
     * setPreBookShortTermUpsellEndTime after the upsell end time is applied.
     */
    private fun reportAllDayUpsell() {
        allDayUpsellEvent?.let { analyticsManager.trackAllDayUpsell(it) }
    }

    /**
     * The express (guest) user. It is held in userState while nobody is logged in, and userState
     * is null for a logged-in user.
     */
    internal val user: ApiUser =
        ApiUser(email = "", mobile = "", vehicle = ExpressVehicle(vrn = ""), false)

    /**
     * isUserMissing and userVrnFlow both read this. The express update methods copy the held user,
     * so while it is null they only emit null again and change nothing.
     */
    internal val userState: MutableStateFlow<ApiUser?> = MutableStateFlow(null)
    /**
     * A held express user with an empty VRN still yields a non-null empty string here, which
     * vehicleState then reports as an express vehicle.
     */
    private val userVrnFlow = userState.map { it?.vehicle?.vrn }
    /**
     * A missing express user gives null, which is kept apart from an explicit false.
     */
    val expressMarketingConsent: Flow<Boolean?> = userState.marketingConsent

    /**
     * Index of the short-term session whose start or end time is being picked.
     */
    var selectedIndex = -1
    /**
     * Raised and lowered around setup, findVehicle, applyPromoCode and the vehicle data refreshes.
     */
    internal val loadingState = MutableStateFlow(false)
    val loading: Flow<Boolean> = loadingState

    /**
     * Holds both voucher lists, the selected voucher, the code a guest typed and the guest's
     * voucher id. generateCashlessTabs fills the lists; applyPromoCode, updateSelectedVoucher,
     * clearExpressPromoCode and the discount helpers update the rest.
     */
    internal val promoCodeState = MutableStateFlow(FullPromoCodeState())
    /**
     * The tab combines re-emit only when the projected promo state actually changes, not on every
     * change to the full state.
     */
    private val promoCodeFlow: Flow<PromoCodeState> = promoCodeState.promoCodeStates.distinctUntilChanged()

    /**
     * Returns the deduplicated projection, the same flow the tab combines use.
     */
    fun getPromoCodeState(): Flow<PromoCodeState> {
        return promoCodeFlow
    }

    /**
     * Unbuffered like eventChannel, so applyPromoCode suspends on a send here until the screen
     * takes the error, and loading stays on in the meantime.
     */
    private val promoCodeEntryErrorChannel = Channel<PromoCodeEntryError>()
    val promoCodeEntryError: Flow<PromoCodeEntryError> = promoCodeEntryErrorChannel.receiveAsFlow()

    /**
     * The logged-in user's chosen vehicle, set through refreshSelectedVehicleData; its id is the
     * vehicle id in every reservation request.
     */
    internal val selectedVehicle = MutableStateFlow<Vehicle?>(null)
    /**
     * fetchVehicles sets this back to null at the start of every fetch, so vehicleState shows
     * Loading for the whole fetch.
     */
    internal val vehicles = MutableStateFlow<List<Vehicle>?>(null)
    /**
     * The order of the branches matters. A null list means vehicles are not loaded yet. An express
     * registration wins over both an empty list and the current selection.
     */
    val vehicleState: StateFlow<VehicleState> = combine(selectedVehicle, vehicles, userVrnFlow) { selected, vehicles, vrn ->
        when {
            // vehicleState starts Lazily, so nothing is combined until its first subscriber; the
            // observers started in init subscribe through vehicleStateDistinct, and until then the
            // value stays Loading.
            vehicles == null -> VehicleState.Loading
            vrn != null -> VehicleState.ExpressVehicle(vrn)
            vehicles.isEmpty() -> VehicleState.NoVehicles(isUserMissing())
            // A selection is reported with the whole list so the screen can offer a change; with
            // vehicles loaded but nothing selected, the else branch keeps reporting Loading.
            selected != null -> VehicleState.SelectedVehicle(
                selected.vrn, selected.makeModelText, vehicles
            )
            else -> VehicleState.Loading
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, VehicleState.Loading)

    /**
     * Read once when the ViewModel is built, so a later config change is not seen here. It gates
     * both refreshExpressVehicleData and refreshSelectedVehicleData.
     */
    val expressEnabled = configManager.allowVehicleDataRefreshFromDrive

    /**
     * The VRN to book with, taken from whichever vehicle state carries one.
     */
    private val vehicleStateDistinct: Flow<String> = vehicleState.vehicleStateVrns.filterNotNull().distinctUntilChanged()

    /**
     * Null means neither the space nor any linked space offers that tab. generateCashlessTabs sets
     * all four once, and user actions afterwards copy and re-emit them.
     */
    internal val parkNowTabState = MutableStateFlow<CashlessTab.ParkNow?>(null)
    internal val shortTermTabState = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)
    internal val longTermTabState = MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)
    internal val onExitState = MutableStateFlow<CashlessTab.OnExit?>(null)
    /**
     * Each quote state starts as an empty BookingQuote; the update methods first emit a loading
     * placeholder and then the fetched quote or an error quote.
     */
    internal val parkNowQuote = MutableStateFlow(BookingQuote())
    internal val shortTermQuoteState = MutableStateFlow(BookingQuote())
    internal val longTermQuoteState = MutableStateFlow(BookingQuote())

    internal val onExitQuote = MutableStateFlow(BookingQuote())
    /**
     * Every source is a StateFlow with a value, so each of these emits at once, even while the tab
     * is still null. A null tab gives a null pair.
     */
    private val parkNowFlow = combine(parkNowTabState, parkNowQuote, promoCodeFlow) { tab, quote, promoCodes ->
        parkNowTabVoucherFilter(tab, quote, promoCodes)
    }
    private val shortTermFlow = combine(shortTermTabState, shortTermQuoteState, promoCodeFlow) { tab, quote, promoCodes ->
        shortTermTabVoucherFilter(tab, quote, promoCodes)
    }
    private val longTermFlow = combine(longTermTabState, longTermQuoteState, promoCodeFlow) { tab, quote, promoCodes ->
        longTermTabVoucherFilter(tab, quote, promoCodes)
    }
    private val onExitFlow = combine(onExitState, onExitQuote, promoCodeFlow) { tab, quote, promoCodes ->
        onExitTabVoucherFilter(tab, quote, promoCodes)
    }

    /**
     * The list always holds park now, pre-book and on exit, in that order, with absent tabs left
     * out. The short and long term tabs share one pre-book tab, whose own quote is a placeholder.
     * A change in any one rebuilds the whole list.
     */
    private val cashlessQuotesState: Flow<List<Pair<CashlessTab, BookingQuote>>> = combine(
        parkNowFlow, shortTermFlow, longTermFlow, onExitFlow
    ) { parkNow, shortTerm, longTerm, onExit ->
        listOfNotNull(
            parkNow,
            if (shortTerm != null || longTerm != null) {
                // The pre-book entry appears when at least one of its two inner tabs exists, and
                // either inner tab may still be null inside it.
                CashlessTab.PreBook(shortTerm = shortTerm, longTerm = longTerm) to BookingQuote(bookingType = BookingType.PreBookPlaceholder)
            } else null,
            onExit,
        )
    }
    /** Nothing until the first tab is built: the screen indexes the list by its pager's page. */
    val tabs: Flow<List<Pair<CashlessTab, BookingQuote>>> = cashlessQuotesState.filter { it.isNotEmpty() }

    /**
     * Unlike tabs, this also passes on the empty list that is emitted before any tab has been set.
     */
    fun getQuotesFlow(): Flow<List<Pair<CashlessTab, BookingQuote>>> = cashlessQuotesState

    /**
     * The tab the screen is asked to present; cleared again once it has been shown.
     */
    internal val checkoutTabState = MutableStateFlow<CheckoutTab?>(null)
    private val checkoutTabFlow: Flow<CheckoutTab?> = checkoutTabState
    val presentedCashlessTab: Flow<CheckoutTab?> = checkoutTabFlow

    fun getCheckoutTab(): Flow<CheckoutTab?> = checkoutTabFlow

    /**
     * Holds one inline-tooltip rule set per tab kind; observeParkingExplainedTooltip fills all
     * three, and showParkingExplainedTooltip switches one of them off.
     */
    private val tooltipState = MutableStateFlow(ParkingExplainedTooltipState())
    val tooltipStateFlow = tooltipState.asStateFlow()

    private fun observeLoginStatus() {
        viewModelScope.launch(dispatcher) {
            // A new login state cancels the handling of the previous one.
            appState.authFlow.collectLatest {
                // A fresh collector is built for each login state and is given this ViewModel to
                // act on.
                LoginStatusCollector(this@SelectParkingViewModel)(it)
            }
        }
    }

    /**
     * The observers start here, before setup has set spaceDetails, so their handlers may first see
     * null tabs. Each tab combine also waits for the first non-null VRN from vehicleStateDistinct
     * before emitting anything at all.
     */
    init {
        observeLoginStatus()
        observeParkNow()
        observePreBookLongTerm()
        observePreBookShortTerm()
        observeOnExit()
        observeParkingExplainedTooltip()
    }

    /**
     * Call once the space is known and before any quote or checkout call. The work runs in a
     * launched coroutine, so the lateinit properties are only set once that coroutine has started.
     */
    fun setup(
        spaceDetails: SpaceDetails,
        rentalDetails: RentalDetails,
        entryPoint: CashlessEntryPoint
    ) {
        viewModelScope.launch(dispatcher) {
            // Loading stays on across every voucher, linked-space, user and product fetch done
            // inside generateCashlessTabs.
            loadingState.emit(true)
            this@SelectParkingViewModel.spaceDetails = spaceDetails
            currency = spaceDetails.currency
            // The currency formatter follows the space's currency locale, so prices appear in that
            // locale rather than the device's.
            priceFormat = NumberFormat.getCurrencyInstance(currency.toJavaLocale())

            generateCashlessTabs(spaceDetails, rentalDetails, entryPoint)
            // The extra ANPR handling runs only for post-pay spaces, after the tabs are built.
            if (spaceDetails.postPayAnpr) observeAnprVehicle()
            loadingState.emit(false)
        }
    }

    /**
     * Builds the tabs in a fixed order: vouchers first, since every tab carries them; then each
     * tab from this space; then missing tabs from linked spaces; then the space-sheet rental; then
     * the user, which the product search needs; then products per tab; and last the default tab.
     * The tab states are emitted only at the end, so the observers see fully built tabs, and
     * checkoutTabState follows them so the requested tab already exists when the screen presents
     * it.
     */
    private suspend fun generateCashlessTabs(
        spaceDetails: SpaceDetails,
        rentalDetails: RentalDetails,
        entryPoint: CashlessEntryPoint,
    ) {
        val shortTermVouchers = loadShortTermVouchers()
        val longTermVouchers = getLongTermVouchers()

        // Both lists always end with NONE_VOUCHER, so this is never null; with no real vouchers it
        // is NONE_VOUCHER, which the check below turns into no selection.
        val selectedVoucher = if (rentalDetails.type == RentalType.MONTHLY) {
            longTermVouchers.firstOrNull()
        } else {
            shortTermVouchers.firstOrNull()
        }

        // Only a logged-in user, with no express user held, gets a voucher preselected; a guest
        // always starts with none.
        promoCodeState.emit(
            promoCodeState.value.copy(
                shortTermVouchers = shortTermVouchers,
                longTermVouchers = longTermVouchers,
                selectedVoucher = if (isUserMissing() && (selectedVoucher != Voucher.NONE_VOUCHER)) selectedVoucher else null
            )
        )

        // Declared as var so the linked-space updaters below can replace a tab this space could
        // not build.
        var availableParkNowTab: CashlessTab.ParkNow? =
            createParkNowTab(
                spaceDetails,
                rentalDetails,
                shortTermVouchers
            )
        var availableShortTermTab: PreBookTab.ShortTermCashlessTab? =
            createShortTermPreBookTab(
                spaceDetails,
                shortTermVouchers
            )
        var availableLongTermTab: PreBookTab.LongTermCashlessTab? =
            createLongTermTab(
                spaceDetails,
                longTermVouchers
            )
        var availableOnExitTab: CashlessTab.OnExit? =
            createShortTermExitTab(
                spaceDetails,
                shortTermVouchers
            )

        // Tabs this space cannot offer are built from its linked spaces instead.
        spaceDetails.linkedLocations?.let {
            // Groups updaters by linked space id, so a space linked for several tab kinds is
            // fetched only once and fills all of them. For example, if park now and on exit both
            // point to space 7, one fetch of space 7 runs both updaters.
            val linkedSpaces =
                mutableMapOf<Long, MutableList<(linkedSpace: SpaceDetails) -> Unit>>()
            // Only a tab this space did not build is looked for in a linked space.
            if (availableParkNowTab == null) {
                // Park now is the first kind added, so it always starts a new list for its id and
                // needs no existing-entry check.
                it.bookNow?.let { bookNow ->
                    linkedSpaces[bookNow] = mutableListOf(
                        { linkedSpace: SpaceDetails ->
                            availableParkNowTab = createParkNowTab(
                                linkedSpace,
                                rentalDetails,
                                shortTermVouchers
                            )
                        }
                    )
                }
            }
            if (availableShortTermTab == null) {
                it.preBookShortTerm?.let { preBookShortTerm ->
                    if (linkedSpaces[preBookShortTerm] != null) {
                        // Appends to the list already queued for this id, so the updater of the
                        // earlier tab kind is kept.
                        linkedSpaces[preBookShortTerm]?.add(
                            { linkedSpace: SpaceDetails ->
                                availableShortTermTab = createShortTermPreBookTab(
                                    linkedSpace,
                                    shortTermVouchers
                                )
                            }
                        )
                    } else {
                        // The first updater for this id starts its list.
                        linkedSpaces[preBookShortTerm] = mutableListOf(
                            { linkedSpace: SpaceDetails ->
                                availableShortTermTab = createShortTermPreBookTab(
                                    linkedSpace,
                                    shortTermVouchers
                                )
                            }
                        )
                    }
                }
            }
            if (availableLongTermTab == null) {
                // Grouped exactly like the short-term link, so a space shared with park now or
                // short term is fetched only once.
                it.preBookLongTerm?.let { preBookLongTerm ->
                    if (linkedSpaces[preBookLongTerm] != null) {
                        linkedSpaces[preBookLongTerm]?.add(
                            { linkedSpace: SpaceDetails ->
                                availableLongTermTab = createLongTermTab(
                                    linkedSpace,
                                    longTermVouchers
                                )
                            }
                        )
                    } else {
                        linkedSpaces[preBookLongTerm] = mutableListOf(
                            { linkedSpace: SpaceDetails ->
                                availableLongTermTab = createLongTermTab(
                                    linkedSpace,
                                    longTermVouchers
                                )
                            }
                        )
                    }
                }
            }
            if (availableOnExitTab == null) {
                // The post-pay ANPR link is preferred, and the plain post-pay link is used only
                // when it is absent.
                val postPayLocation = it.postPayAnpr ?: it.postPay
                postPayLocation?.let { postPay ->
                    if (linkedSpaces[postPay] != null) {
                        linkedSpaces[postPay]?.add(
                            { linkedSpace: SpaceDetails ->
                                availableOnExitTab = createShortTermExitTab(
                                    linkedSpace,
                                    shortTermVouchers
                                )
                            }
                        )
                    } else {
                        linkedSpaces[postPay] = mutableListOf(
                            { linkedSpace: SpaceDetails ->
                                availableOnExitTab = createShortTermExitTab(
                                    linkedSpace,
                                    shortTermVouchers
                                )
                            }
                        )
                    }
                }
            }

            // Linked spaces are fetched one after another, each suspending until it loads, and
            // every queued updater runs with the loaded details.
            linkedSpaces.forEach { (linkId, updaters) ->
                val linkedSpaceDetails = fetchSpaceDetails(linkId)
                updaters.forEach { updater ->
                    updater(linkedSpaceDetails)
                }
            }
        }

        // Only the space-sheet entry point carries a chosen rental into the tabs; other entry
        // points keep each tab's own defaults.
        if (entryPoint == CashlessEntryPoint.SpaceSheet) {
            val endTime = rentalDetails.endTime
            // An end time marks an hourly rental, which becomes the one short-term session.
            // Without one, the rental sets the long-term start date, interval count and plan type.
            if (endTime != null) {
                availableShortTermTab = availableShortTermTab?.let { shortTermSession ->
                    shortTermSession.copy(
                        sessions = listOf(
                            ShortTermSession(
                                start = rentalDetails.startTime,
                                end = endTime,
                            )
                        )
                    )
                }
            } else {
                availableLongTermTab = availableLongTermTab?.let { longTermSession ->
                    longTermSession.copy(
                        startDate = rentalDetails.startTime,
                        intervalCount = rentalDetails.intervalCount,
                        monthlyPlanType = rentalDetails.monthlyPlanType,
                    )
                }
            }
        }

        // Fetched after the tabs exist but before their products, because fetchAvailableExtras
        // sends this user's id; a failed fetch leaves it null.
        currentUser = fetchUser()

        // Each tab's products are searched from its own start: now for park now, the first
        // session's start for hourly, the start date for monthly and the on-exit start for on
        // exit.
        val parkNowTab = availableParkNowTab?.let { parkNowTab ->
            parkNowTab.copy(
                availableProducts = fetchProductsForTab(
                    parkingType = ProductParkingType.ParkNow,
                    start = Date(),
                )
            )
        }

        val shortTermTab = availableShortTermTab?.let { shortTermTab ->
            shortTermTab.copy(
                availableProducts = fetchProductsForTab(
                    parkingType = ProductParkingType.PreBookSingle,
                    start = shortTermTab.sessions.first().start
                )
            )
        }
        val longTermTab = availableLongTermTab?.let { longTermTab ->
            longTermTab.copy(
                availableProducts = fetchProductsForTab(
                    parkingType = ProductParkingType.PreBookRecurring,
                    start = longTermTab.startDate
                )
            )
        }
        val onExitTab = availableOnExitTab?.let { onExitTab ->
            onExitTab.copy(
                availableProducts = fetchProductsForTab(
                    parkingType = ProductParkingType.OnExit,
                    start = onExitTab.start
                )
            )
        }

        // Space-sheet choices come first: a monthly rental opens Monthly, and a future hourly
        // rental with an end opens Hourly; anything else uses the space's configured default.
        val defaultTab = when {
            entryPoint == CashlessEntryPoint.SpaceSheet && rentalDetails.type == RentalType.MONTHLY -> {
                CheckoutTab.Monthly
            }

            // A start not after now, such as a rental starting immediately, skips this branch and
            // falls through to the configured default.
            entryPoint == CashlessEntryPoint.SpaceSheet && (rentalDetails.startTime.after(Date()) && rentalDetails.endTime != null) -> {
                CheckoutTab.Hourly
            }

            else -> {
                val configDefaultTab = spaceDetails.defaultCashlessTab
                // A configured default whose tab was not built is dropped here.
                val validConfiguredDefault = configDefaultTab?.takeIf {
                    isDefaultTabAvailable(
                        parkNowTab, shortTermTab, longTermTab, onExitTab, it
                    )
                }
                // Without a usable configured default, on exit wins whenever it exists. For
                // example, a configured Now with no park-now tab but an on-exit tab opens OnExit.
                val defaultConfiguredOnExitTab = if (onExitTab != null) {
                    DefaultCashlessTab.Exit
                } else {
                    null
                }
                val chosenDefault = validConfiguredDefault ?: defaultConfiguredOnExitTab
                when (chosenDefault) {
                    // Null when no tab exists at all, which leaves checkoutTabState null.
                    null -> firstAvailableTab(parkNowTab, shortTermTab, longTermTab, onExitTab)
                    DefaultCashlessTab.Now -> CheckoutTab.ParkNow
                    // A pre-book default opens Hourly when the single-booking tab exists and
                    // Monthly otherwise.
                    DefaultCashlessTab.PreBook -> {
                        if (shortTermTab != null) CheckoutTab.Hourly
                        else CheckoutTab.Monthly
                    }

                    DefaultCashlessTab.Exit -> CheckoutTab.OnExit
                }
            }
        }

        // Each emit wakes that tab's observer, which then runs its handler on the finished tab.
        parkNowTabState.emit(parkNowTab)
        shortTermTabState.emit(shortTermTab)
        longTermTabState.emit(longTermTab)
        onExitState.emit(onExitTab)
        checkoutTabState.emit(defaultTab)

        // Logged once per setup, after the tabs are emitted; createBookNowEvent reads
        // spaceDetails, which setup set first.
        analyticsManager.logBookNowEvent(
            createBookNowEvent(
                rentalDetails,
                entryPoint
            )
        )
    }

    internal suspend fun fetchUser(): User? {
        // Any error becomes null instead of failing setup.
        return when (val result = getUser.execute()) {
            is Result.Success -> result.value
            is Result.Error -> null
        }
    }

    // First tab that has content; null when none has.
    private fun firstAvailableTab(
        parkNow: CashlessTab.ParkNow?,
        shortTerm: PreBookTab.ShortTermCashlessTab?,
        longTerm: PreBookTab.LongTermCashlessTab?,
        onExit: CashlessTab.OnExit?
    ): CheckoutTab? {
        // This order, park now, hourly, monthly, then on exit, decides the fallback default tab.
        return listOf(
            if (parkNow != null) CheckoutTab.ParkNow else null,
            if (shortTerm != null) CheckoutTab.Hourly else null,
            if (longTerm != null) CheckoutTab.Monthly else null,
            if (onExit != null) CheckoutTab.OnExit else null
        ).firstOrNull { it != null }
    }

    // Whether the given default cashless tab has content to show.
    private fun isDefaultTabAvailable(
        parkNow: CashlessTab.ParkNow?,
        shortTerm: PreBookTab.ShortTermCashlessTab?,
        longTerm: PreBookTab.LongTermCashlessTab?,
        onExit: CashlessTab.OnExit?,
        tab: DefaultCashlessTab
    ): Boolean {
        return when (tab) {
            DefaultCashlessTab.Now -> parkNow != null
            // PreBook counts as available when either inner tab exists, matching how the pre-book
            // entry is built for the tab list.
            DefaultCashlessTab.PreBook -> shortTerm != null || longTerm != null
            DefaultCashlessTab.Exit -> onExit != null
        }
    }

    /**
     * Unauthenticated is the error type passed to the retry helper. Any result other than success
     * becomes an empty list, and NONE_VOUCHER is always appended, so vouchers A and B give [A, B,
     * NONE_VOUCHER] and a failed fetch gives [NONE_VOUCHER].
     */
    private suspend fun getVouchers(
        term: AccountApi.VoucherTerm,
    ): List<Voucher> {
        return retryOnError(listOf(Unauthenticated)) {
            getUserVouchers.execute(term)
        }.let {
            (it as? Result.Success)?.value.orEmpty()
        }.let {
            it + listOf(Voucher.NONE_VOUCHER)
        }
    }

    suspend fun loadShortTermVouchers(): List<Voucher> = getVouchers(AccountApi.VoucherTerm.SHORT_TERM)

    suspend fun getLongTermVouchers(): List<Voucher> = getVouchers(AccountApi.VoucherTerm.LONG_TERM)

    /**
     * Plans are keyed by the interval count as a string, so an interval count of 3 reads the "3"
     * entry. With no long-term tab the key becomes the text "null", and a missing key gives an
     * empty list.
     */
    fun getMonthlyPlans(): List<LtPlan> =
        spaceDetails.monthlyPlans["${longTermTabState.value?.intervalCount}"] ?: emptyList()

    fun createLongTermTab(
        spaceDetails: SpaceDetails,
        vouchers: List<Voucher>,
    ): PreBookTab.LongTermCashlessTab? {
        // The interval count defaults to the first season pricing entry's count, or 1 when there
        // is none, and TBC VRNs are allowed unless the space enforces a VRN.
        if (!spaceDetails.supportsLongTermBooking) return null
        return PreBookTab.LongTermCashlessTab(
            spaceId = spaceDetails.id,
            locale = spaceDetails.currency.toJavaLocale(),
            spaceAllowsTbcVrn = !spaceDetails.enforceVrn,
            seasonPricing = spaceDetails.ltSeasonPricing,
            intervalCount = spaceDetails.ltSeasonPricing.firstOrNull()?.intervalCount ?: 1,
            vouchers = vouchers,
        )
    }

    fun createShortTermExitTab(
        spaceDetails: SpaceDetails,
        vouchers: List<Voucher>,
    ): CashlessTab.OnExit? {
        // Needs short-term rental, a non-zero site id, and post-pay allowed either by the postpay
        // setting or by ANPR; a missing postpay setting counts as not allowed unless ANPR is on.
        val shouldShowExitTab = spaceDetails.supportsShortTermRental
                && spaceDetails.siteId != 0L
                && (spaceDetails.postpay?.allow == true || spaceDetails.postPayAnpr)
        if (!shouldShowExitTab) return null

        // Both formats use the currency's locale, so month names follow the space's currency
        // rather than the device.
        val locale = spaceDetails.currency.toJavaLocale()
        return CashlessTab.OnExit(
            spaceId = spaceDetails.id,
            locale = locale,
            type = if (spaceDetails.postPayAnpr) PostPayType.AnprSession else PostPayType.NonAnpr,
            vouchers = vouchers,
            spaceBookingDateRange = spaceDetails.bookingDateRange(true),
            timeFormat = SimpleDateFormat("HH:mm", locale),
            dateFormat = SimpleDateFormat("d MMM yyyy", locale),
        )
    }

    fun createParkNowTab(
        spaceDetails: SpaceDetails,
        rentalDetails: RentalDetails,
        vouchers: List<Voucher>
    ): CashlessTab.ParkNow? {
        val locale = spaceDetails.currency.toJavaLocale()
        val startTimeFormat = SimpleDateFormat("HH:mm", locale)
        val startDateFormat = SimpleDateFormat("d MMM yyyy", locale)
        // With custom intervals, the first interval's duration is the start duration, so the
        // interval list must not be empty. Otherwise a rental with an end gives its length in
        // minutes, 10:00 to 11:30 giving 90, and a rental without an end gives 120.
        val initialInterval = if (spaceDetails.customIntervalEnabled) {
            spaceDetails.customIntervals.first().duration
        } else {
            rentalDetails.endTime?.let {
                ((it.time - rentalDetails.startTime.time) / 60_000).toInt()
            } ?: 120
        }

        // Park now is not offered at ANPR post-pay spaces, which get the on-exit tab instead under
        // the same short-term and site checks.
        return if (spaceDetails.supportsShortTermRental && spaceDetails.siteId != 0L && !spaceDetails.postPayAnpr) CashlessTab.ParkNow(
            spaceDetails.id,
            initialInterval,
            false,
            vouchers,
            startTimeFormat,
            startDateFormat,
            customIntervalsEnabled = spaceDetails.customIntervalEnabled,
            customIntervals = spaceDetails.customIntervals
        ) else null
    }

    fun createShortTermPreBookTab(spaceDetails: SpaceDetails, vouchers: List<Voucher>?): PreBookTab.ShortTermCashlessTab? {
        val locale = spaceDetails.currency.toJavaLocale()
        val currentTime = SimpleDateFormat("HH:mm", locale)
        val currentWeek = SimpleDateFormat("d MMM yyyy", locale)

        // Only the short-term pre-book flag decides this tab; the site id is not checked, and a
        // null voucher list becomes empty.
        return if (spaceDetails.supportsShortTermPreBook) {
            PreBookTab.ShortTermCashlessTab(
                spaceId = spaceDetails.id,
                spaceAllowsTbcVrn = !spaceDetails.enforceVrn,
                timeFormat = currentTime,
                dateFormat = currentWeek,
                vouchers = vouchers.orEmpty(),
                locale = locale,
            )
        } else {
            null
        }
    }

    internal suspend fun fetchAvailableExtras(
        spaceId: Long,
        parkingType: ProductParkingType,
        location: LatLng?,
        currencyCode: String,
        parkingStart: Date
    ): List<Product> {
        val stage = ProductPurchaseStage.WithParking
        // A missing user is sent as an empty id.
        val userId = currentUser?.id?.toString() ?: ""
        // A failed search or a null product list both give an empty list, so the tab simply offers
        // no extras.
        return when (val result = searchForProducts.execute(
            spaceId = spaceId,
            purchaseStage = stage,
            parkingType = parkingType,
            parkingStartsAt = parkingStart,
            userId = userId,
            lat = location?.latitude,
            lng = location?.longitude,
            currencyCode = currencyCode
        )) {
            is Result.Error -> emptyList()
            is Result.Success -> result.value.orEmpty()
        }
    }

    private suspend fun reloadAvailableProductsForAllTabs() {

        // One fetch is started per existing tab with async; a missing tab starts nothing and later
        // awaits nothing. These async blocks use viewModelScope's own dispatcher, not the injected
        // one.
        val reloadNowAvailable = parkNowTabState.value?.let { _ ->
            viewModelScope.async {
                // Park Now has no chosen start, so extras are priced from the current time.
                fetchProductsForTab(
                    ProductParkingType.ParkNow,
                    Date()
                )
            }
        }
        val reloadShortAvailable = shortTermTabState.value?.let { x ->
            viewModelScope.async {
                fetchProductsForTab(
                    ProductParkingType.PreBookSingle,
                    x.sessions.first().start
                )
            }
        }
        val reloadLongAvailable = longTermTabState.value?.let { x ->
            viewModelScope.async {
                fetchProductsForTab(
                    ProductParkingType.PreBookRecurring,
                    x.startDate
                )
            }
        }
        val reloadOnExitAvailable = onExitState.value?.let { x ->
            viewModelScope.async {
                fetchProductsForTab(
                    ProductParkingType.OnExit,
                    x.start
                )
            }
        }

        // Awaiting only after all four are started lets the fetches overlap, so the total wait is
        // that of the slowest.
        val newNow = reloadNowAvailable?.await()
        val newShort = reloadShortAvailable?.await()
        val newLong = reloadLongAvailable?.await()
        val newOnExit = reloadOnExitAvailable?.await()

        // Each update retries until no other writer changed the tab between the read and the set,
        // so the products are applied to the latest tab value and a concurrent edit is not lost.
        // A fetch that returned null clears the products to an empty list instead of keeping the
        // old ones.
        parkNowTabState.update { it?.copy(availableProducts = newNow ?: listOf()) }
        shortTermTabState.update { it?.copy(availableProducts = newShort ?: listOf()) }
        longTermTabState.update { it?.copy(availableProducts = newLong ?: listOf()) }
        onExitState.update { it?.copy(availableProducts = newOnExit ?: listOf()) }
    }

    /**
     * The plan type's analytics term is sent only for long-term items, and is null when there is
     * no long-term tab or no plan type. The sixth argument is always false here.
     */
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
            longTermTabState.value?.monthlyPlanType?.analyticsTerm
        } else {
            null
        },
    )

    fun createBookNowEvent(rentalDetails: RentalDetails, entryPoint: CashlessEntryPoint): BookNowEvent {
        val endTime = rentalDetails.endTime
        // For an hourly rental from 10:00 to 12:30, the 9,000,000 ms difference divided by
        // 3,600,000 gives a duration of 2.5.
        val isHourly = rentalDetails.type == RentalType.HOURLY

        // Duration in hours, only for hourly rentals with an end time
        val durationEvent =
            if (isHourly && endTime != null) {
                (endTime.time - rentalDetails.startTime.time).toDouble() / 3600000
            } else {
                // Monthly rentals, and hourly rentals without an end, report a duration of 0.
                0.0
            }

        // A missing postcode is sent as an empty string, and the site id is narrowed to Int for
        // the event.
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

    fun trackSelectParkingScreen() {
        // Records only the screen view, with no tab or quote data attached.
        analyticsManager.trackAduScreen(AduScreen.SELECT_PARKING)
    }

    // region - Observers

    private fun observeParkNow() {
        // Each new tab, promo state or VRN cancels the running handleParkNow and starts another
        // with the latest triple, so only the newest result is acted on.
        viewModelScope.launch(dispatcher) {
            combine(parkNowTabState, promoCodeFlow, vehicleStateDistinct) { tab, promoCodeState, vrn ->
                Triple(tab, promoCodeState, vrn)
            }.collectLatest { handleParkNow(it) }
        }
    }

    private fun observePreBookLongTerm() {
        // Unlike the other observers it reads the full promoCodeState, so any change there, not
        // only a change in the projected promo state, re-runs the long-term handler.
        viewModelScope.launch(dispatcher) {
            // The VRN is only a trigger here: a new vehicle re-runs the long-term checks.
            combine(longTermTabState, promoCodeState, vehicleStateDistinct) { tab, promoCodeState, _ ->
                tab to promoCodeState
            }.collectLatest { handlePreBookLongTerm(it) }
        }
    }

    /**
     * The extra minStartTime source makes the short-term handler run again on every 30 minute tick
     * even without user input, each time receiving the latest tab, promo state and tick together.
     */
    private fun observePreBookShortTerm() {
        // 1800000 ms is 30 minutes. The first wait runs from now until 30 minutes past
        // BookingHelper.getDefaultHourlyStartTime(), so it can be shorter than a full window.
        val firstTickDelay = BookingHelper.getDefaultHourlyStartTime() + 1800000L - Date().time
        // Ticks once the current 30 minute window ends, then every 30 minutes
        val minStartTime = flow { MinStartTimeFlow(firstTickDelay, 1800000L)(this) }

        viewModelScope.launch(dispatcher) {
            // combine emits nothing until every source has produced a value. collectLatest drops
            // an unfinished tab update when a newer one arrives.
            combine(shortTermTabState, promoCodeFlow, vehicleStateDistinct, minStartTime) { tab, promoCodeState, vrn, minStart ->
                vrn to Triple(tab, promoCodeState, minStart)
            }.collectLatest { ShortTermPreBookCollector(this@SelectParkingViewModel).emit(it) }
        }
    }

    private fun observeOnExit() {
        viewModelScope.launch(dispatcher) {
            // Same pattern as park now, for the on-exit tab.
            combine(onExitState, promoCodeFlow, vehicleStateDistinct) { tab, promoCodeState, vrn ->
                Triple(tab, promoCodeState, vrn)
            }.collectLatest { handleOnExit(it) }
        }
    }

    /**
     * Started by setup only for ANPR post-pay spaces; each new VRN cancels the previous run. Every
     * call launches another collector, so calling it twice runs two.
     */
    fun observeAnprVehicle() {
        viewModelScope.launch(dispatcher) {
            vehicleStateDistinct.collectLatest { vrn ->
                ObserveAnprVehicleCollector(this@SelectParkingViewModel)(vrn)
            }
        }
    }

    fun observeParkingExplainedTooltip() {
        // Registers a callback with the tooltip manager; once the tooltip is usable, the same
        // rules are copied into all three tab entries, and each tab can then switch its own copy
        // off independently.
        tooltipManager.useInlineTooltip(
            ypsTooltip = YpsTooltip.YOUR_PARKING_SPACE_EXPLAINED,
            onUsable = { rules ->
                tooltipState.update { state ->
                    state.copy(
                        parkNow = state.parkNow.copy(rules = rules),
                        preBook = state.preBook.copy(rules = rules),
                        onExit = state.onExit.copy(rules = rules)
                    )
                }
            }
        )
    }

    fun showParkingExplainedTooltip(tab: CashlessTab) {
        // Sets only the given tab's rules to inactive and leaves the other two unchanged; a
        // PreBook tab covers both the short-term and long-term kinds.
        when (tab) {
            is CashlessTab.OnExit -> tooltipState.update { state ->
                state.copy(
                    onExit = state.onExit.copy(
                        rules = state.onExit.rules.copy(active = false)
                    )
                )
            }

            is CashlessTab.ParkNow -> tooltipState.update { state ->
                state.copy(
                    parkNow = state.parkNow.copy(
                        rules = state.parkNow.rules.copy(active = false)
                    )
                )
            }

            is CashlessTab.PreBook -> tooltipState.update { state ->
                state.copy(
                    preBook = state.preBook.copy(
                        rules = state.preBook.rules.copy(active = false)
                    )
                )
            }
        }
    }

    // endregion

    // region - Quotes

    suspend fun fetchParkNowQuote(spaceId: Long, end: Date): Result<ShortTermQuote> {
        // The start is taken once when the request is built, so every retry of the same request
        // keeps that start.
        val startFormat = Date().formatDate()
        val endFormat = end.formatDate()
        // With no park-now tab, an empty product list is passed on.
        val shortTermVariants = parkNowTabState.value?.availableProducts.removeConfigurableProducts().toApiRequestProductVariantList()
        val quoteRequest = ShortTermQuoteRequest(
            start = startFormat,
            end = endFormat,
            bookNow = true,
            products = shortTermVariants
        )
        return retryOnError(listOf(ErrorWithMessage(""))) {
            getShortTermQuote.execute(
                spaceId,
                quoteRequest
            )
        }
    }

    internal suspend fun fetchShortTermQuote(spaceId: Long, start: Date, end: Date): Result<ShortTermQuote> {
        // The post-pay request is flagged as park-now, and it sends only the On Exit tab's
        // products with the configurable ones removed.
        val postPayQuoteRequest = ShortTermQuoteRequest(
            start = start.formatDate(),
            end = end.formatDate(),
            bookNow = true,
            products = onExitState.value?.availableProducts.removeConfigurableProducts()
                .toApiRequestProductVariantList()
        )
        return retryOnError(listOf(ErrorWithMessage(""))) {
            getShortTermQuote.execute(spaceId, postPayQuoteRequest)
        }
    }

    /**
     * With two or more sessions the parking type is null, so no session sends the tab's products.
     */
    suspend fun fetchMultiQuote(spaceId: Long, sessions: List<ShortTermSession>): Result<MultiQuote> {
        // Products are only attached when a single session is booked
        val parkingType = if (sessions.size == 1) ProductParkingType.PreBookSingle else null
        // Each session's position becomes its BookingSession id, and updateHourlyPreBookMultiQuote
        // maps the returned sessions back by that same position.
        val bookingSessions = sessions.mapIndexed { index, session ->
            BookingSession(
                index,
                session.start,
                session.end,
                (if (parkingType != null) shortTermTabState.value?.availableProducts else null).removeConfigurableProducts()
            )
        }
        return retryOnError(listOf(ErrorWithMessage(""))) {
            getMultiQuote.execute(spaceId, bookingSessions)
        }
    }

    suspend fun fetchLongTermQuote(
        spaceId: Long,
        startDate: Date,
        intervalCount: Int,
        monthlyPlanType: LtPlanType?,
    ): Result<LongTermQuote> {
        // Unlike the other quote fetches, this call is not wrapped in a retry, so the first error
        // goes straight to updateLongTermQuote. A missing plan type sends a null season plan.
        return getLongTermQuote.execute(
            spaceId = spaceId,
            request = LongTermQuoteRequest(
                start = startDate.formatDate(),
                intervalCount = intervalCount,
                seasonPlan = monthlyPlanType?.apiValue,
                products = longTermTabState.value?.availableProducts
                    .removeConfigurableProducts()
                    .toApiRequestProductVariantList()
            )
        )
    }

    suspend fun fetchShortTermVoucherQuote(
        spaceId: Long,
        value: Double,
        promoCode: String,
        bookingVrn: String?,
    ): Result<ReferralQuote> = retryOnError(listOf(GetReferralQuote.CodeNotApplicable(""))) {
        // The VRN is sent only for on-exit, park-now, or an hourly tab that exists without a
        // checked TBC option. Every other case sends none.
        val vrn = when (selectedTab) {
            CheckoutTab.Hourly -> {
                val tab = shortTermTabState.value

                // No value is sent when the tab is missing or the TBC option is chosen
                if (tab == null ||
                    (tab.allowTbcOption && tab.isTbcChecked)
                ) {
                    null
                } else {
                    bookingVrn
                }
            }
            CheckoutTab.ParkNow -> bookingVrn
            CheckoutTab.OnExit -> bookingVrn
            else -> null
        }

        // For example, on Hourly with no sessions, or with no tab selected, the start falls back
        // to now.
        val startDate = when (selectedTab) {
            CheckoutTab.Hourly -> shortTermTabState.value?.sessions?.firstOrNull()?.start
            CheckoutTab.ParkNow -> Date()
            CheckoutTab.OnExit -> onExitState.value?.start
            else -> null
        } ?: Date()

        // The VRN is sent as an empty string when none applies, together with the pre-discount
        // value the code is priced against.
        getReferralQuote.execute(
            spaceId,
            promoCode,
            ApiBookingType.SHORT,
            vrn.orEmpty(),
            startDate.formatDate(),
            value,
        )
    }

    suspend fun fetchLongTermVoucherQuote(spaceId: Long, dayDuration: Double, promoCode: String): Result<ReferralQuote> {
        // The selected vehicle's VRN is sent unless the long-term tab is missing or TBC is both
        // allowed and checked, in which case an empty string goes out. The start uses
        // formatDateAlternate, unlike the short-term voucher quote, and falls back to now without
        // a tab.
        return retryOnError(listOf(GetReferralQuote.CodeNotApplicable(""))) {
            getReferralQuote.execute(
                spaceId,
                promoCode,
                ApiBookingType.LONG,
                longTermTabState.value.takeIf {
                    it?.allowTbcOption == false || it?.isTbcChecked == false
                }?.let {
                    selectedVehicle.value?.vrn
                }.orEmpty(),
                (longTermTabState.value?.startDate ?: Date()).formatDateAlternate(),
                dayDuration
            )
        }
    }

    /**
     * Only AnprSessionNotFound stops the retries; any other error is retried.
     */
    suspend fun fetchAnprSession(spaceId: Long, vrn: String): Result<AnprSession> = retryOnError(
        listOf(
            GetAnprSession.AnprSessionNotFound
        )
    ) {
        getAnprSession.execute(spaceId, vrn)
    }

    /**
     * A message turns the discount loading placeholder into an error quote; no message gives a
     * blank quote, replacing the placeholder the caller emitted before fetching.
     */
    fun buildErrorQuote(error: String?): BookingQuote {
        return if (error != null) {
            BookingQuote.loadingDiscountPlaceholderQuote.copy(
                errorMessage = error
            )
        } else {
            BookingQuote()
        }
    }

    /**
     * Get ShortTerm quote and apply any discount
     */
    private suspend fun getShortTermDiscountedQuote(
        preDiscountQuote: Quote,
        bookingType: BookingType,
        spaceId: Long,
        promoCode: String?,
        bookingVrn: String?,
    ): BookingQuote = if (promoCode == null) {
        // Without a promo code the quote is shown undiscounted and not marked invalid.
        preDiscountQuote.toBookingQuote(bookingType, selectedPromoCodeInvalid = false, priceFormat = priceFormat)
    } else {
        // On success the voucher id is stored for a guest, where getSelectedVoucherId later reads
        // it at checkout.
        when (val result = fetchShortTermVoucherQuote(spaceId, preDiscountQuote.value, promoCode, bookingVrn)) {
            is Result.Success -> {
                val referralQuote = result.value!!
                // The voucher id is kept only when a guest applied the code, and is set to null
                // otherwise.
                promoCodeState.update { oldValue ->
                    oldValue.copy(
                        expressVoucherId = if (!isUserMissing()) referralQuote.voucher.id else null,
                    )
                }
                referralQuote.toDiscountedBookingQuote(
                    bookingType = bookingType,
                    preDiscountServiceFee = preDiscountQuote.serviceFee,
                    priceFormat = priceFormat,
                    percentageDiscountText = referralQuote.voucher.percentageDiscountText,
                )
            }
            is Result.Error -> {
                // On failure the full price is shown, marked invalid, and only a CodeNotApplicable
                // error supplies a message.
                val codeNotApplicable = result.type as? GetReferralQuote.CodeNotApplicable
                preDiscountQuote.toBookingQuote(
                    bookingType = bookingType,
                    selectedPromoCodeInvalid = true,
                    promoCodeErrorMessage = codeNotApplicable?.message,
                    priceFormat = priceFormat,
                )
            }
        }
    }

    // Applies the promo code to the quote; on failure falls back to the undiscounted quote
    private suspend fun getExpressDiscountedQuote(
        preDiscountQuote: Quote,
        bookingType: BookingType,
        spaceId: Long,
        promoCode: String,
        bookingVrn: String,
    ): BookingQuote {
        // Unlike getShortTermDiscountedQuote, this always requests the voucher quote and always
        // stores the voucher id on success, whether or not an express user is held.
        val result = fetchShortTermVoucherQuote(
            spaceId,
            preDiscountQuote.value,
            promoCode,
            bookingVrn,
        )

        return when (result) {
            is Result.Success -> {
                val referralQuote = result.value!!
                promoCodeState.update {
                    it.copy(
                        expressVoucherId = referralQuote.voucher.id,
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
                val error = result.type as? GetReferralQuote.CodeNotApplicable
                // Passed by position: true marks the code invalid, followed by the error message
                // and the formatter.
                preDiscountQuote.toBookingQuote(
                    bookingType,
                    true,
                    error?.message,
                    priceFormat,
                )
            }
        }
    }

    internal suspend fun updateParkNowQuote(
        spaceId: Long,
        end: Date,
        selectedVoucher: Voucher?,
        availableVouchers: List<Voucher>,
        bookingVrn: String
    ) {
        val isNoneVoucher = selectedVoucher == Voucher.NONE_VOUCHER

        // Placeholder quote shown while the real quote loads; keeps the voucher discount visible
        val tempQuote = selectedVoucher?.let {
            // NONE_VOUCHER, or no voucher at all, shows a blank quote while loading.
            if (isNoneVoucher) {
                null
            } else {
                BookingQuote.loadingDiscountPlaceholderQuote.copy(
                    percentageDiscountText = it.percentageDiscountText,
                )
            }
        } ?: BookingQuote()
        // The placeholder goes out before the fetch so the tab shows loading at once; if the fetch
        // then fails without a message, this placeholder stays.
        parkNowQuote.emit(tempQuote)
        when (val result = fetchParkNowQuote(spaceId, end)) {
            is Result.Success -> {
                val shortTermQuote = result.value!!
                // The products for checkout are re-priced from this quote's variant quotes; with
                // no park-now tab they become an empty list.
                productsByTab[CheckoutTab.ParkNow] = parkNowTabState.value?.availableProducts
                    ?.withVariantQuotes(shortTermQuote.productVariantQuotes)
                    .orEmpty()

                // A voucher quote is requested only when the voucher is real and still in
                // availableVouchers. Otherwise the undiscounted quote is used, not marked
                // invalid. If the voucher quote fails, the undiscounted quote is marked invalid,
                // with the CodeNotApplicable message when there is one.
                val stringQuote = selectedVoucher?.let { voucher ->
                    if (!isNoneVoucher && availableVouchers.contains(voucher)) {
                        when (val referralResult = fetchShortTermVoucherQuote(spaceId, shortTermQuote.value, voucher.code, bookingVrn)) {
                            is Result.Success -> referralResult.value!!.toDiscountedBookingQuote(
                                bookingType = BookingType.ParkNow,
                                preDiscountServiceFee = shortTermQuote.serviceFee,
                                priceFormat = priceFormat,
                                percentageDiscountText = voucher.percentageDiscountText,
                            )

                            is Result.Error -> shortTermQuote.toBookingQuote(
                                selectedPromoCodeInvalid = true,
                                bookingType = BookingType.ParkNow,
                                priceFormat = priceFormat,
                                promoCodeErrorMessage = (referralResult.type as? GetReferralQuote.CodeNotApplicable)?.message
                            )
                        }
                    } else null
                } ?: shortTermQuote.toBookingQuote(selectedPromoCodeInvalid = false, bookingType = BookingType.ParkNow, priceFormat = priceFormat)
                parkNowQuote.emit(stringQuote)
            }

            is Result.Error -> {
                (result.type as? ErrorWithMessage)?.message?.let { message ->
                    parkNowQuote.emit(tempQuote.copy(errorMessage = message))
                }
            }
        }
    }

    /**
     * The guest path: the placeholder always shows the discount loading state, and the promo code
     * is applied without checking it against any voucher list.
     */
    suspend fun updateExpressParkNowQuote(spaceId: Long, end: Date, promoCode: String, bookingVrn: String) {
        parkNowQuote.emit(BookingQuote.loadingDiscountPlaceholderQuote)
        val expressQuoteResult = fetchParkNowQuote(spaceId, end)

        when (expressQuoteResult) {
            is Result.Success -> {
                // Map refreshed variant quotes onto existing parking options
                productsByTab[CheckoutTab.ParkNow] = parkNowTabState.value
                    ?.availableProducts
                    ?.withVariantQuotes(expressQuoteResult.value!!.productVariantQuotes)
                    ?: emptyList()

                // Price for parking, with any applicable discount
                val preDiscountQuote = expressQuoteResult.value!!
                val updatedExpressQuote: BookingQuote = getExpressDiscountedQuote(
                    preDiscountQuote = preDiscountQuote,
                    bookingType = BookingType.ParkNow,
                    spaceId = spaceId,
                    promoCode = promoCode,
                    bookingVrn = bookingVrn,
                )
                parkNowQuote.emit(updatedExpressQuote)
            }

            is Result.Error -> {
                val errorMessage = (expressQuoteResult.type as? ErrorWithMessage)?.message
                // An error with no message gives a blank quote rather than leaving the placeholder
                // in place.
                parkNowQuote.emit(buildErrorQuote(errorMessage))
            }
        }
    }

    suspend fun updateExpressPostPayQuote(
        spaceId: Long,
        start: Date,
        end: Date,
        promoCode: String,
        bookingVrn: String
    ) {
        onExitQuote.emit(BookingQuote.loadingDiscountPlaceholderQuote)

        // fetchShortTermQuote sends the on-exit tab's products, so the returned variant quotes
        // price the on-exit extras.
        val result = fetchShortTermQuote(spaceId, start, end)

        when (result) {
            is Result.Success -> {
                productsByTab[CheckoutTab.OnExit] = onExitState.value?.availableProducts
                    ?.withVariantQuotes(result.value!!.productVariantQuotes)
                    ?: emptyList()

                onExitQuote.emit(
                    getExpressDiscountedQuote(
                        preDiscountQuote = result.value!!,
                        bookingType = BookingType.OnExit,
                        spaceId = spaceId,
                        promoCode = promoCode,
                        bookingVrn = bookingVrn
                    )
                )
            }

            is Result.Error -> {
                onExitQuote.emit(
                    buildErrorQuote((result.type as? ErrorWithMessage)?.message)
                )
            }
        }
    }

    suspend fun updateHourlyPreBookQuote(
        spaceId: Long,
        session: ShortTermSession,
        promoCodeState: PromoCodeState,
        bookingVrn: String,
    ) {
        // A logged-in user counts as discounted when a voucher other than NONE_VOUCHER is chosen.
        // A guest counts as discounted when an express promo code is set.
        val discountApplied = if (isUserMissing()) {
            // A null selection also counts as discounted, since null differs from NONE_VOUCHER;
            // the code passed on below is then null, so getShortTermDiscountedQuote returns the
            // plain quote, not marked invalid.
            promoCodeState.selectedVoucher != Voucher.NONE_VOUCHER
        } else {
            promoCodeState.selectedExpressPromoCode != null
        }
        // While a discount is being applied, a loading placeholder is shown
        val userHasNoDiscountOption = if (discountApplied) {
            BookingQuote.loadingDiscountPlaceholderQuote.copy(
                percentageDiscountText = if (isUserMissing()) {
                    promoCodeState.selectedVoucher?.percentageDiscountText
                } else null
            )
        } else {
            BookingQuote()
        }

        // This quote is emitted now and reused further down as the base of the error quote.
        shortTermQuoteState.emit(userHasNoDiscountOption)

        // The request carries the short-term tab's current products, not products searched for
        // this session's start.
        val result = fetchPreBookSingleQuote(
            spaceId = spaceId,
            start = session.start,
            end = session.end
        )
        if (result is Result.Success) {
            val shortTermQuote = result.value!!

            val productsForTab =
                shortTermTabState.value?.availableProducts
                    ?.withVariantQuotes(shortTermQuote.productVariantQuotes)

            productsByTab[CheckoutTab.Hourly] = productsForTab ?: emptyList()

            val checkoutState = analyticsManager.allDayUpsellCheckoutState()

            val upsellLastPrice = checkoutState.lastUpsellPrice
            // A new hourly quote cheaper than the last offered upsell turns the upsell flag off.
            // For example, a last upsell of 12 and a quote of 8 turns it off.
            if (upsellLastPrice != null && shortTermQuote.value < upsellLastPrice) {
                checkoutState.isUpsell = false
            }

            // An upsell is sought only when the quote names an upsell end time and the space is
            // eligible; a failed upsell quote, or one priced no higher than the hourly quote,
            // leaves no upsell.
            val upsellEndTime = shortTermQuote.upsell?.endTime
            val upsellQuote = if (upsellEndTime != null) {
                if (spaceDetails.upsellEligible) {
                    getAllDayUpsellQuote.execute(
                        spaceId = spaceId,
                        start = session.start,
                        end = upsellEndTime
                    ).let { upsellResult ->
                        when (upsellResult) {
                            is Result.Success -> {
                                // The analytics event is stored before the price check below, so
                                // it is set even when that check then drops the upsell.
                                upsellResult.value?.also { upsell ->
                                    allDayUpsellEvent = AllDayUpsellEvent(
                                        usedOn = AduScreen.SELECT_PARKING,
                                        spaceId = spaceId.toString(),
                                        originalDuration = session.end.hoursBetween(session.start),
                                        originalPrice = shortTermQuote.value,
                                        newDuration = upsell.endTime.hoursBetween(session.start),
                                        newPrice = upsell.price
                                    )
                                }
                            }
                            is Result.Error -> {
                                Timber.d("error getting upsell quote")
                                null
                            }
                        }
                    }?.takeIf { quote ->
                        // The upsell is only offered when it costs more than the hourly quote
                        quote.price > shortTermQuote.value
                    }
                } else null
            } else null

            // If the tab has gone meanwhile, the method stops here and the placeholder quote stays
            // shown.
            val sessionState = shortTermTabState.value ?: return
            val modifiedSession =
                session.copy(
                    priceAmount = shortTermQuote.value,
                    price = priceFormat.format(shortTermQuote.value),
                    upsellDetails = upsellQuote?.let { upsell ->
                        UpsellDetails(
                            quote = upsell,
                            upsellPriceText = upsell.price.let { apiPrice ->
                                if (shouldShowPriceDiffOnCta) {
                                    priceFormat.format(apiPrice - shortTermQuote.value)
                                } else {
                                    priceFormat.format(apiPrice)
                                }
                            },
                            usePriceDiffOnCta = shouldShowPriceDiffOnCta,
                            useMoreTextOnCta = shouldUseMoreTextOnCta,
                        )
                    }
                )
            // Emitting the tab wakes the short-term observer again, and the equality check keeps
            // an unchanged session from causing another emit. The tab is left holding only this
            // one session.
            if (modifiedSession != session) {
                shortTermTabState.emit(
                    sessionState.copy(
                        sessions = listOf(modifiedSession),
                    )
                )
            }

            shortTermQuoteState.emit(
                if (!discountApplied) {
                    shortTermQuote.toBookingQuote(
                        bookingType = BookingType.PreBookShortTerm,
                        selectedPromoCodeInvalid = false,
                        priceFormat = priceFormat,
                    )
                } else {
                    // The promo code is picked by the same user-or-guest rule that set
                    // discountApplied.
                    getShortTermDiscountedQuote(
                        preDiscountQuote = shortTermQuote,
                        bookingType = BookingType.PreBookShortTerm,
                        spaceId = spaceId,
                        promoCode = if (isUserMissing())
                            promoCodeState.selectedVoucher?.code
                        else promoCodeState.selectedExpressPromoCode,
                        bookingVrn = bookingVrn,
                    )
                }
            )
        } else if (result is Result.Error) {
            // An error without a message returns with the placeholder still shown and the session
            // unchanged.
            val error = (result.type as? ErrorWithMessage)?.message ?: return
            val sessionState = shortTermTabState.value ?: return
            shortTermTabState.emit(
                sessionState.copy(
                    sessions = listOf(
                        session.copy(error = error)
                    )
                )
            )
            shortTermQuoteState.emit(
                userHasNoDiscountOption.copy(
                    errorMessage = error,
                )
            )
        }
    }

    /**
     * The guest hourly path quotes through the multi-quote call with one session, so the
     * single-session products are included. Unlike the logged-in path, it writes no session price
     * or upsell into the tab.
     */
    suspend fun updateExpressHourlyPreBookQuote(spaceId: Long, session: ShortTermSession, promoCode: String, bookingVrn: String) {
        shortTermQuoteState.emit(BookingQuote.loadingDiscountPlaceholderQuote)
        val result = fetchMultiQuote(spaceId = spaceId, sessions = listOf(session))

        if (result is Result.Success) {
            productsByTab[CheckoutTab.Hourly] = shortTermTabState.value?.availableProducts?.withVariantQuotes(
                variantQuotes = result.value!!.sessions.first().productVariantQuotes,
            ) ?: emptyList()
            val updated = getExpressDiscountedQuote(
                preDiscountQuote = result.value!!,
                bookingType = BookingType.PreBookShortTerm,
                spaceId = spaceId,
                promoCode = promoCode,
                bookingVrn = bookingVrn,
            )

            shortTermQuoteState.emit(updated)
        } else if (result is Result.Error) {
            shortTermQuoteState.emit(buildErrorQuote((result.type as? ErrorWithMessage)?.message))
        }
    }

    suspend fun updateHourlyPreBookMultiQuote(
        spaceId: Long,
        sessions: List<ShortTermSession>,
        selectedVoucher: Voucher?,
        bookingVrn: String?,
    ) {
        val isOnlySession = sessions.size == 1
        // Vouchers apply only to a single session: with two sessions and a real voucher, the quote
        // is undiscounted and not marked invalid.
        val isReferralVoucher = selectedVoucher != null && selectedVoucher != Voucher.NONE_VOUCHER && isOnlySession
        val initialQuote = if (isReferralVoucher)
            BookingQuote.loadingDiscountPlaceholderQuote.copy(percentageDiscountText = selectedVoucher?.percentageDiscountText)
        else BookingQuote()
        shortTermQuoteState.emit(initialQuote)

        when (val multiQuoteResult = fetchMultiQuote(spaceId, sessions)) {
            is Result.Success -> {
                val multiQuote = multiQuoteResult.value!!
                productsByTab[CheckoutTab.Hourly] = shortTermTabState.value?.availableProducts
                    ?.withVariantQuotes(multiQuote.sessions.first().productVariantQuotes)
                    ?: emptyList()

                // If there is an applicable referral code to be applied then fetch the quote for that referral code
                val newBookingQuote = if (selectedVoucher != null && isReferralVoucher) {
                    when (val voucherQuoteResult = fetchShortTermVoucherQuote(spaceId, multiQuote.value, selectedVoucher.code, bookingVrn)) {
                        is Result.Success -> voucherQuoteResult.value!!.toDiscountedBookingQuote(
                            BookingType.PreBookShortTerm,
                            multiQuote.serviceFee,
                            priceFormat,
                            selectedVoucher.percentageDiscountText,
                        )
                        // If the fetch failed then we want to show the initial quote but update the booking quote with the reason
                        // that the code wasn't applied to the quote
                        is Result.Error -> multiQuote.toBookingQuote(
                            BookingType.PreBookShortTerm,
                            selectedPromoCodeInvalid = true,
                            promoCodeErrorMessage = (voucherQuoteResult.type as? GetReferralQuote.CodeNotApplicable)?.message,
                            priceFormat = priceFormat,
                        )
                    }
                } else null

                // If there was no referral code applied to the subtotal then the booking quote can be updated with initial non-discounted quote
                val finalBookingQuote = newBookingQuote ?: multiQuote.toBookingQuote(BookingType.PreBookShortTerm, selectedPromoCodeInvalid = false, priceFormat = priceFormat)
                // Without a short-term tab nothing is emitted after the placeholder, so the
                // loading quote stays.
                shortTermTabState.value?.let { shortTermState ->
                    // Map the multi quote sessions to short term sessions using their index
                    val newShortTermSessions = sessions.mapIndexed { index, session ->
                        multiQuote.sessions.getOrNull(index)?.let { newQuote ->
                            session.copy(
                                priceAmount = newQuote.value,
                                price = newQuote.value?.let(priceFormat::format),
                                error = newQuote.message,
                            )
                        } ?: session
                    }

                    shortTermTabState.emit(
                        shortTermState.copy(sessions = newShortTermSessions)
                    )

                    // If there is a session quote with an error then show that error on the booking quote
                    val errorMessage = multiQuote.sessions.firstNotNullOfOrNull { it.message }
                    // With no session errors the message is null, which also clears any earlier
                    // error on the booking quote.
                    shortTermQuoteState.emit(finalBookingQuote.copy(errorMessage = errorMessage))
                }
            }
            is Result.Error -> (multiQuoteResult.type as? ErrorWithMessage)?.message?.let {
                // A failure without a message leaves the placeholder shown.
                shortTermQuoteState.emit(initialQuote.copy(errorMessage = it))
            } ?: Unit
        }
    }

    internal suspend fun updateLongTermQuote(
        spaceId: Long,
        start: Date,
        intervalCount: Int,
        selectedVoucher: Voucher?,
        availableVouchers: List<Voucher>,
        monthlyPlanType: LtPlanType?
    ) {
        val isNoneVoucher = selectedVoucher == Voucher.NONE_VOUCHER

        // Vouchers are only considered for a single interval: with an interval count of 3, even a
        // real voucher shows the plain placeholder.
        val bookingQuote = if (selectedVoucher != null && !isNoneVoucher && intervalCount <= 1) {
            // Loading state for voucher quote
            BookingQuote.loadingDiscountPlaceholderQuote.copy(
                percentageDiscountText = selectedVoucher.percentageDiscountText,
            )
        } else {
            BookingQuote()
        }

        longTermQuoteState.emit(bookingQuote)

        val result = fetchLongTermQuote(
            spaceId,
            start,
            intervalCount,
            monthlyPlanType,
        )

        val monthlyQuote = when (result) {
            is Result.Error -> {
                val error = result.type as? ErrorWithMessage
                val message = error?.message
                if (message != null) {
                    longTermQuoteState.emit(
                        bookingQuote.copy(
                            errorMessage = message
                        )
                    )
                }
                // Returns before touching products or the tab, so both keep the previous quote's
                // values.
                return
            }

            is Result.Success -> result.value!!
        }

        val currentLongTermTabState = longTermTabState.value

        val updatedProducts = currentLongTermTabState?.availableProducts
            ?.withVariantQuotes(monthlyQuote.productVariantQuotes)

        productsByTab[CheckoutTab.Monthly] = updatedProducts.orEmpty()

        var lastReferralError: String? = null

        val newQuote = when {
            // Apply referral voucher only if specifically selected
            selectedVoucher != null && !isNoneVoucher && selectedVoucher in availableVouchers && intervalCount <= 1 -> {
                val amount =
                    if (monthlyQuote.deposit > 0) monthlyQuote.deposit else monthlyQuote.value

                val code = selectedVoucher.code

                val quote = fetchLongTermVoucherQuote(
                    spaceId,
                    amount,
                    code,
                ).let {
                    if (it is Result.Error) {
                        val message =
                            (it.type as? GetReferralQuote.CodeNotApplicable)?.message
                        lastReferralError = message
                    }

                    (it as? Result.Success)?.value
                }

                if (quote == null) {
                    null
                } else {
                    val isFuture = start.before(Date())

                    // With a start before now and a deposit, the monthly value is added: a
                    // discounted deposit of 40 and value 100 give 140, and voucherValue then adds
                    // the voucher quote's arrangement fee.
                    val voucherInitialPrice =
                        if (isFuture && monthlyQuote.deposit > 0) quote.value.plus(monthlyQuote.value) else quote.value

                    val voucherValue =
                        voucherInitialPrice.plus(quote.arrangementFee)

                    val originalPrice =
                        if (isFuture && monthlyQuote.deposit > 0)
                            quote.oldPrice.plus(monthlyQuote.value) else quote.oldPrice

                    // The monthly arrangement fee is added and then taken back off when the
                    // voucher quote has no fee, so a waived fee is left out of the pre-discount
                    // total. Old price 100 with fee 10 gives 110, or 100 when the voucher quote's
                    // fee is 0.
                    val originalPriceWithAdditionalFees =
                        monthlyQuote.arrangementFee.plus(originalPrice).let {
                            // If no arrangement fee, don't add it to our calculations
                            if (quote.arrangementFee == 0.0) {
                                it.minus(monthlyQuote.arrangementFee)
                            } else {
                                it
                            }
                        }

                    // The discounted quote is then overwritten: bookingPrice shows the
                    // undiscounted monthly value, totalDue the discounted amount, and serviceFee
                    // the deposit.
                    quote.toDiscountedBookingQuote(
                        bookingType = BookingType.PreBookLongTerm,
                        preDiscountServiceFee = monthlyQuote.serviceFee,
                        priceFormat = priceFormat,
                        percentageDiscountText = selectedVoucher.percentageDiscountText,
                    ).copy(
                        bookingPriceAmount = monthlyQuote.value,
                        bookingPrice = monthlyQuote.value.let(priceFormat::format),
                        totalDue = voucherValue.let(priceFormat::format),
                        serviceFee = monthlyQuote.deposit.let(priceFormat::format),
                        preDiscountTotalAmount = originalPriceWithAdditionalFees,
                        preDiscountTotal = originalPriceWithAdditionalFees.let(priceFormat::format),
                        totalDueAmount = voucherValue,
                    )
                }
            }

            else -> null
        } ?: run {
            val isFuture = start.before(Date())

            // With value 100, deposit 50 and fee 10, a start before now gives 160 (rounded);
            // otherwise it gives 110 with no deposit, or 60 with the deposit.
            val value =
                if (isFuture) monthlyQuote.value
                    .plus(monthlyQuote.deposit)
                    .plus(monthlyQuote.arrangementFee)
                    .round()
                else {
                    if (monthlyQuote.deposit == 0.0) {
                        monthlyQuote.value.plus(monthlyQuote.arrangementFee)
                    } else {
                        monthlyQuote.deposit.plus(monthlyQuote.arrangementFee)
                    }
                }

            // The invalid flag is true whenever a real voucher is selected, so reaching this
            // fallback with one, whether from more than one interval, a voucher not in the list or
            // a failed voucher quote, shows the code as not applied.
            monthlyQuote.toBookingQuote(
                bookingType = BookingType.PreBookLongTerm,
                selectedPromoCodeInvalid = selectedVoucher?.isNotNoneVoucher(),
                promoCodeErrorMessage = lastReferralError,
                priceFormat = priceFormat
            ).copy(
                serviceFee = monthlyQuote.deposit.let(priceFormat::format),
                totalDueAmount = value,
                totalDue = value.let(priceFormat::format),
                arrangementFeeAmount = monthlyQuote.arrangementFee,
                arrangementFee = monthlyQuote.arrangementFee.let(priceFormat::format),
            )
        }

        // Without a long-term tab state nothing further is emitted, so longTermQuoteState keeps
        // the placeholder emitted above.
        val clonedState = longTermTabState.value?.copy(
            deposit = monthlyQuote.deposit,
            usedVoucher = selectedVoucher,
            arrangementFee = monthlyQuote.arrangementFee,
            firstBillingDate = monthlyQuote.firstBillingDate,
            nextBillingDate = monthlyQuote.nextBillingDate,
        ) ?: return

        // The quote goes out first, then the tab with the new deposit, fee and billing dates.
        // Emitting the tab re-runs the long-term handler; when the next quote returns the same
        // values, StateFlow drops the equal tab and the cycle ends.
        longTermQuoteState.emit(newQuote)

        longTermTabState.emit(clonedState)
    }

    /**
     * Each variant takes the first variant quote matching both product id and variant key, and
     * unmatched variants stay as they were. Prices are rounded with roundToInt, so 4.5 becomes 5,
     * and a null quote value clears the price.
     */
    internal fun List<Product>.withVariantQuotes(variantQuotes: List<ProductVariantQuote>): List<Product> {
        val currency = spaceDetails.currency
        return map { product ->
            product.copy(
                variants = product.variants.map { variant ->
                    val data = variantQuotes.find { quote -> quote.productId == product.id && quote.key == variant.key }
                        ?: return@map variant

                    variant.copy(
                        price = data.value?.let {
                            MonetaryValue(it.roundToInt(), currency.value, currency.toJavaLocale())
                        },
                        convenienceFeePrice = data.convenienceFee
                    )
                }
            )
        }.removeNonPurchaseableVariants()
    }

    // endregion

    // region - Express user

    val shouldShowPriceDiffOnCta: Boolean
        get() = configManager.upsellUsePriceDiffOnCta

    /**
     * Both are getters, so each read asks the config manager again, unlike expressEnabled.
     */
    val shouldUseMoreTextOnCta: Boolean
        get() = configManager.upsellUseMoreTextOnCta

    /**
     * With no express user held this emits null again, so consent is never stored for a logged-in
     * user.
     */
    fun updateExpressUserMarketingConsent(marketingConsent: Boolean) =
        viewModelScope.launch(dispatcher) {
            userState.emit(
                userState.value?.copy(
                    marketingConsentGiven = marketingConsent
                )
            )
        }

    /**
     * Emitting a new user restarts quoting for the new VRN through the vehicle state.
     */
    fun updateExpressUserVrn(vrn: String) =
        viewModelScope.launch(dispatcher) {
            userState.emit(
                userState.value?.copy(
                    vehicle = ExpressVehicle(
                        vrn
                    )
                )
            )
        }

    fun isExpressEnabled() = expressEnabled

    /**
     * True while no express (guest) user is held, that is, while a user is logged in; false for a
     * guest.
     */
    fun isUserMissing(): Boolean = userState.value == null

    fun clearExpressPromoCode() {
        viewModelScope.launch(dispatcher) {
            // Keeps the voucher fields and clears the express promo code fields
            promoCodeState.update { it.copy(selectedExpressPromoCode = null, expressVoucherId = null) }
        }
    }

    /**
     * An empty VRN still reaches vehicleState as an express vehicle, and continueFromCashless then
     * asks for a vehicle. This launches a coroutine that itself launches updateExpressUserVrn.
     */
    fun clearExpressVehicle() = viewModelScope.launch(dispatcher) {
        updateExpressUserVrn(vrn = "")
    }

    /**
     * A logged-in user's VRN is looked up and shown in a dialog; a guest's VRN replaces the
     * express vehicle directly.
     */
    fun onConfirmVrn(vrn: String) {
        if (isUserMissing()) {
            findVehicle(vrn)
        } else {
            updateExpressUserVrn(vrn)
        }
    }

    // endregion

    // region - Vehicles

    fun List<Vehicle>.findDefaultVehicle(): Vehicle? = find { it.default } ?: firstOrNull()

    /**
     * The list is emitted only after the selection is made, so vehicleState goes straight from
     * Loading to the selected vehicle.
     */
    internal suspend fun fetchVehicles(selectNewlyAdded: Boolean = false) {
        vehicles.emit(null)

        // Waits until the fetch succeeds, and a null result counts as no vehicles.
        val foundVehicles = retryUntilSuccess { getUserVehicles.execute() }.orEmpty()

        val vehicle = if (selectNewlyAdded) {
            // A newly added vehicle is taken to be the last one in the list.
            foundVehicles.lastOrNull()
        } else {
            foundVehicles.findDefaultVehicle()
        }

        // With no vehicles the selection is cleared; otherwise the chosen vehicle passes through
        // the roadworthiness refresh before it is selected.
        if (vehicle == null) {
            selectedVehicle.emit(null)
        } else {
            refreshSelectedVehicleData(vehicle)
        }

        vehicles.emit(foundVehicles)
    }

    /**
     * Waits until the lookup succeeds, then sends the dialog; loading stays on until the screen
     * takes the event, since the channel has no buffer.
     */
    private fun findVehicle(vrn: String) = viewModelScope.launch(dispatcher) {
        loadingState.emit(true)

        val found = retryUntilSuccess { getVehicleInformation.execute(vrn) }!!

        eventChannel.send(ViewModelEvent.ShowVehicleDialog(found, vrn))

        loadingState.emit(false)
    }

    fun getNewlyAddedVehicle(): Job = viewModelScope.launch(dispatcher) {
        // The refresh completes before the TBC state is cleared.
        fetchVehicles(true)
        clearTbcOptionTabState()
    }

    /**
     * Replaces the vehicle with the same id and leaves the rest; an id not in the list changes
     * nothing, a null list returns early, and the selected vehicle is not touched.
     */
    fun updateVehicle(vehicle: Vehicle): Job = viewModelScope.launch(dispatcher) {
        val vehicles = vehicles.value ?: return@launch

        this@SelectParkingViewModel.vehicles.emit(
            vehicles.map { oldVehicle ->
                if (oldVehicle.id == vehicle.id) vehicle else oldVehicle
            },
        )
    }

    /**
     * Checks whether the express vehicle is roadworthy when the space requires a roadworthy vehicle.
     */
    suspend fun refreshExpressVehicleData(expressVrn: String): Boolean {
        // This result is returned unchanged when express is off, when the space has no
        // roadworthiness requirement, or when the lookup fails.
        var result = true
        if (expressEnabled.not()) {
            return result
        }

        if (spaceDetails.requiresRoadWorthyVehicle) {
            loadingState.emit(true)

            // Requests a data refresh when the vehicle looks unroadworthy, then judges the
            // returned data against the space's grace period.
            val response = getVehicleInformation.execute(expressVrn, refreshDataIfUnroadworthy = true)
            if (response is Result.Success) {
                val data = response.value!!
                // Building a Vehicle lets the same roadworthiness rule apply to an express VRN. A
                // missing refresh flag counts as false and missing days as 0.
                val vehicle = Vehicle(
                    Vehicle.EXPRESS_ID,
                    expressVrn,
                    false,
                    data.make,
                    data.model,
                    data.colour,
                    data.image,
                    data.motExpiryDate,
                    data.taxExpiryDate,
                    data.dataRefreshAllowed ?: false,
                    data.daysUntilNextRefresh ?: 0,
                    data.lastRefreshedAt,
                )
                result = vehicle.taxAndMotValidGivenNoticePeriod(spaceDetails.roadworthyGracePeriod)
            } else if (response is Result.Error) {
                Timber.d(response.error, "Failed to register vrn")
            }
            loadingState.emit(false)
        }

        return result
    }

    /**
     * A refresh runs only when express is on, the space needs a roadworthy vehicle, this vehicle
     * fails the check and a refresh is allowed; otherwise the vehicle is selected as it is.
     */
    suspend fun refreshSelectedVehicleData(vehicle: Vehicle) {
        if (expressEnabled.not()) {
            selectedVehicle.emit(vehicle)
            return
        }

        val isRoadworthy = vehicle.taxAndMotValidGivenNoticePeriod(spaceDetails.roadworthyGracePeriod)
        val requiresRefresh = spaceDetails.requiresRoadWorthyVehicle && !isRoadworthy && vehicle.refreshAllowed

        if (!requiresRefresh) {
            // Let's assume the vehicle is OK to use
            selectedVehicle.emit(vehicle)
            return
        }

        // Loading is shown and the refresh is logged before the call is made.
        loadingState.emit(true)

        analyticsManager.logRefreshVehicleDataEvent(
            RefreshVehicleDataEvent(
                spaceId = spaceDetails.id,
                invocationType = InvocationType.AT_BOOKING_CREATION,
            )
        )

        // On success both the selected vehicle and the whole list are replaced, so the list shows
        // the refreshed data. On error only the selected vehicle changes, and the list is left as
        // it was.
        val refreshResult = refreshVehicleData.execute(vehicle.id)
        if (refreshResult is RefreshVehicleData.Result.Success) {
            val (updatedSelectedVehicle, updatedVehicleList) = refreshResult
            selectedVehicle.emit(updatedSelectedVehicle)
            vehicles.emit(updatedVehicleList)
        } else if (refreshResult is RefreshVehicleData.Result.Error) {
            Timber.e("Error refreshing vehicle data")
            selectedVehicle.emit(vehicle)
        }

        loadingState.emit(false)
    }

    /**
     * Unticks TBC on both pre-book tabs; a tab that changes is re-emitted, which re-runs its
     * observer with the vehicle in play.
     */
    fun clearTbcOptionTabState() {
        viewModelScope.launch(dispatcher) {
            shortTermTabState.update { state ->
                state?.copy(
                    isTbcChecked = false,
                )
            }
            longTermTabState.update { state ->
                state?.copy(
                    isTbcChecked = false,
                )
            }
        }
    }

    /**
     * A ticked box counts only where the tab allows TBC; park now, on exit and a missing tab
     * always give false.
     */
    fun isTbcChecked(checkoutTab: CheckoutTab): Boolean {
        val tbcChecked = when (checkoutTab) {
            CheckoutTab.Hourly -> shortTermTabState.value?.run { allowTbcOption && isTbcChecked }
            CheckoutTab.Monthly -> longTermTabState.value?.run { allowTbcOption && isTbcChecked }
            else -> null
        }
        return tbcChecked ?: false
    }

    fun handleTbcVrnChange(tab: CheckoutTab, isTbcChecked: Boolean) {
        // The action object is built with the tab, this ViewModel and the new value, and runs
        // inside the launched coroutine.
        viewModelScope.launch(dispatcher) { HandleTbcVrnChangeAction(tab, this@SelectParkingViewModel, isTbcChecked)() }
    }

    // endregion

    // region - Tabs

    fun updateCurrentTab(newTab: CheckoutTab) = viewModelScope.launch(dispatcher) {
        // Written inside a launched coroutine, so a read straight after calling updateCurrentTab
        // may still see the old tab.
        selectedTab = newTab
    }

    fun clearDefaultTab() = viewModelScope.launch(dispatcher) {
        // Clearing stops the screen from presenting the default tab again on a later collection.
        checkoutTabState.emit(null)
    }

    fun parkNowViewed() {
        viewModelScope.launch(dispatcher) {
            // A null tab stays null; a changed tab re-runs the park-now handler.
            val parkNowTab = parkNowTabState.value

            parkNowTabState.emit(parkNowTab?.copy(viewed = true))
        }
    }

    fun shortTermViewed() {
        viewModelScope.launch(dispatcher) {
            shortTermTabState.emit(
                shortTermTabState.value?.copy(
                    viewed = true
                )
            )
        }
    }

    fun longTermViewed() {
        viewModelScope.launch(dispatcher) {
            longTermTabState.emit(longTermTabState.value?.copy(viewed = true))
        }
    }

    fun onExitViewed() {
        viewModelScope.launch(dispatcher) {
            onExitState.emit(onExitState.value?.copy(viewed = true))
        }
    }

    fun updateParkNowDuration(durationInMinutes: Int) {
        viewModelScope.launch(dispatcher) {
            // The new duration re-runs the park-now handler through the tab combine; a null tab
            // stays null.
            parkNowTabState.emit(parkNowTabState.value?.copy(
                durationInMins = durationInMinutes
            ))
        }
    }

    fun setParkNowEndTime(time: Long): Job =
        viewModelScope.launch(dispatcher, block = SetParkNowEndTimeAction(time, this))

    fun updateMonthlyPlan(ltPlanId: Int): Job {
        return viewModelScope.launch(dispatcher) {
            val id = ltPlanId
            // The plan is looked up among those for the current interval count; an unknown id or a
            // missing tab changes nothing.
            getMonthlyPlans().find { it.plan.id == id }?.let {
                val state = longTermTabState.value ?: return@launch
                // The billing dates belong to the previous plan's quote, so they are cleared when
                // the plan and deposit change.
                longTermTabState.emit(state.copy(firstBillingDate = null, nextBillingDate = null, deposit = it.deposit, monthlyPlanType = it.plan))
            }
        }
    }

    fun setPreBookLongTermIntervalCount(intervalCount: Int): Job =
        viewModelScope.launch(dispatcher) {
            val long = longTermTabState.value ?: return@launch

            // More than one interval forces the MON_SUN plan type, while a single interval keeps
            // the current plan type.
            val planType =
                if (intervalCount > 1) {
                    LtPlanType.MON_SUN
                } else {
                    longTermTabState.value?.monthlyPlanType
                }

            // The old quote's billing dates no longer match the new interval count, so both are
            // cleared until a new quote arrives.
            longTermTabState.emit(
                long.copy(
                    intervalCount = intervalCount,
                    firstBillingDate = null,
                    nextBillingDate = null,
                    monthlyPlanType = planType,
                ),
            )
        }

    fun setPreBookLongTermStartTime(time: Long): Job = viewModelScope.launch(dispatcher) {
        setPreBookLongTermStartDate(time)
    }

    fun setPreBookOnExitTime(time: Long) {
        viewModelScope.launch(dispatcher) {
            recalculateOnExitFee(time)
        }
    }

    /**
     * Moves the on-exit start to the picked time; the changed tab is quoted again by its observer.
     */
    fun recalculateOnExitFee(time: Long) {
        val onExitTab = onExitState.value ?: return

        // Carries the current end time along with the new start; with no on-exit tab nothing is
        // launched.
        viewModelScope.launch(dispatcher, block = SetOnExitStartTimeAction(time, this, onExitTab, onExitTab.end.time))
    }

    fun setOnExitEndTime(epochTime: Long) {

        viewModelScope.launch(dispatcher) {
            val oldState = onExitState.value
            // Only the end moves, the start is kept, and a null tab stays null.
            val newState = oldState?.copy(end = Date(epochTime))
            onExitState.emit(newState)
        }

    }

    fun setPreBookShortTermStartTime(
        startTime: Long
    ): Job = viewModelScope.launch(dispatcher) {
        // If there is no short-term tab or the selected index is out of range, nothing is emitted
        // and no products are requested.
        val currentTab = shortTermTabState.value ?: return@launch
        val sessions = currentTab.sessions
        // selectedIndex starts at -1, so until showTimePicker sets it no session is found and
        // nothing changes.
        val session = sessions.getOrNull(selectedIndex) ?: return@launch
        // The session keeps its length: its end moves with the new start.
        val duration = startTime + session.duration

        // The session's remaining fields are cleared for the new times
        val updatedSession = with(session) {
            // For a 10:00 to 12:00 session moved to 14:00, the end becomes 16:00.
            copy(start = Date(startTime), end = Date(duration), priceAmount = null, price = null, error = null, upsellDetails = null)
        }

        val updatedSessions = sessions.mapIndexed { index, s -> if (index == selectedIndex) updatedSession else s }
        // The products are requested for the earliest start across all sessions, which may not be
        // the edited session. first() always has an element, because a session was found at the
        // selected index.
        val start = updatedSessions.sortedBy { it.start }.first().start
        val productType = ProductParkingType.PreBookSingle

        val products = fetchProductsForTab(productType, start)

        val updatedTab = currentTab.copy(
            sessions = updatedSessions,
            availableProducts = products
        )

        // The whole tab is replaced, so the edited sessions and the fresh products always arrive
        // in state together.
        shortTermTabState.emit(updatedTab)
    }

    fun setPreBookShortTermEndTime(newTime: Long): Job =
        viewModelScope.launch(dispatcher) {
            // Unlike the start setter, this keeps any upsell details, does not fetch products
            // again, and also does nothing while selectedIndex is out of range.
            val shortTermTab = shortTermTabState.value ?: return@launch

            val currentSession = shortTermTab.sessions.getOrNull(selectedIndex)
            if (currentSession != null) {
                // Changing the end time makes the price and the error stale, so they are
                // cleared.
                val updatedSession = currentSession.copy(
                    end = Date(newTime),
                    priceAmount = null,
                    price = null,
                    error = null,
                )

                val updatedSessions =
                    shortTermTab.sessions.mapIndexed { index, session ->
                        if (index == selectedIndex) updatedSession else session
                    }

                shortTermTabState.emit(
                    shortTermTab.copy(sessions = updatedSessions),
                )
            }
        }

    fun setPreBookShortTermUpsellEndTime(
        sessionIndex: Int,
        end: Date
    ) {
        // Uses the index it is given, not selectedIndex. The checkout state records that the
        // upsell was taken here, along with its price, which updateHourlyPreBookQuote compares
        // with later quotes.
        viewModelScope.launch(dispatcher) {
            val currentTab = shortTermTabState.value ?: return@launch
            val updatedSessions = currentTab.sessions.mapIndexed { index, session ->
                if (index != sessionIndex) session else session.copy(end = end, priceAmount = null, price = null, error = null, upsellDetails = null)
            }
            shortTermTabState.emit(currentTab.copy(sessions = updatedSessions))
            // The updated sessions are emitted before the upsell is reported.
            reportAllDayUpsell()
            val checkoutState = analyticsManager.allDayUpsellCheckoutState()
            checkoutState.lastTappedOn = AduScreen.SELECT_PARKING
            checkoutState.isUpsell = true
            checkoutState.lastUpsellPrice = allDayUpsellEvent?.newPrice
        }
    }

    fun addShortTermSession(maxSessions: Int) {
        viewModelScope.launch(dispatcher) {
            // Nothing happens when there is no short-term tab state.
            val shortTermQuote = shortTermTabState.value ?: return@launch
            val sessions = shortTermQuote.sessions
            if (sessions.size < maxSessions) {
                // A tab reaching this point must hold at least one session, since last() throws on
                // an empty list.
                val lastSession = sessions.last()
                val sessionLength = lastSession.end.time - lastSession.start.time
                val dayInMillis = 86400000L
                // The new session starts on the first whole day after the last session ends
                val daysToNextSession = sessionLength / dayInMillis + 1L
                val newStart = lastSession.start.time + daysToNextSession * dayInMillis
                val newSession = ShortTermSession(
                    start = Date(newStart),
                    // two hours long
                    end = Date(newStart + 7200000)
                )
                shortTermTabState.emit(shortTermTabState.value?.copy(sessions = sessions + listOf(newSession)))
            } else {
                // At the limit an error dialog is sent and the sessions stay as they are.
                eventChannel.send(
                    ViewModelEvent.ShowStringDialog(Strings.ERROR_MAXIMUM_ALLOWED_SESSIONS)
                )
            }
        }
    }

    fun deleteShortTermSession(index: Int) {
        viewModelScope.launch(dispatcher) {
            // With no short-term state there is nothing to delete. An out-of-range index removes
            // nothing, but the errors are still cleared.
            val sessions = shortTermTabState.value?.sessions ?: return@launch

            // Drop the session at the given index and reset the remaining sessions' error
            shortTermTabState.update { state ->
                state?.copy(sessions = sessions.filterIndexed { i, _ -> i != index }.map { it.copy(error = null) })
            }
        }
    }

    /**
     * Each session is compared with every later one. A pair overlaps when each starts before the
     * other ends, so 10:00 to 12:00 and 12:00 to 14:00 do not. Both indices of an overlapping pair
     * are returned, giving {0, 2} when sessions 0 and 2 overlap.
     */
    fun findOverlappingSessions(sessions: List<ShortTermSession>): Set<Int> {
        return sessions
            .map { it.start.time to it.end.time }
            .foldIndexed(mutableListOf<Int>()) { index, acc, (start, end) ->
                val found = if (index == sessions.lastIndex) {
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

    // endregion

    // region - Dialogs

    fun showParkNowDurationDialog(currentDuration: Int) = viewModelScope.launch(dispatcher) {
        // Reads spaceDetails, so it needs setup to have run.
        eventChannel.send(ViewModelEvent.ShowParkNowDurationDialog(currentDuration, spaceDetails.customIntervals))
    }

    fun showParkNowEndDatePicker(time: Long) = viewModelScope.launch(dispatcher) {
        eventChannel.send(ViewModelEvent.ShowEndTimePicker(time))
    }

    fun showPriceGuaranteeDialog() = viewModelScope.launch(dispatcher) {
        eventChannel.send(ViewModelEvent.ShowPriceGuaranteeDialog)
    }

    /**
     * PromoCodeOptionsSender, built from the vouchers and this ViewModel, runs in a coroutine on
     * dispatcher.
     */
    fun showPromoCodeSelectionDialog(vouchers: List<Voucher>) =
        viewModelScope.launch(dispatcher) { PromoCodeOptionsSender(vouchers, this@SelectParkingViewModel).send() }

    fun showServiceFeeDialog(shouldShow: Boolean = false): Job = viewModelScope.launch(dispatcher) {
        eventChannel.send(ViewModelEvent.ShowMonthlyToggle(shouldShow))
    }

    /**
     * The selected session is recorded before the picker event is queued, so it is set by the
     * time the picker opens.
     */
    fun showTimePicker(day: Int, selectedTime: Long, minTime: Long, maxTime: Long, showShouldShowErrorDialog: Boolean = true, dateIsInPast: Boolean = false) = viewModelScope.launch(dispatcher) {
        selectedIndex = day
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

    fun showVehicleSelectionDialog(options: List<VehicleOption>) = viewModelScope.launch(dispatcher) {
        eventChannel.send(ViewModelEvent.ShowVehicleOptions(options = options))
    }

    fun showSeasonDurationSelectionDialog(options: List<SeasonDurationOption>): Job {
        return viewModelScope.launch(dispatcher) {
            eventChannel.send(ViewModelEvent.ShowSeasonDurationDialog(options))
        }
    }

    fun showBillingFrequencyDialog(monthlyEnabled: Boolean, annualEnabled: Boolean): Job =
        viewModelScope.launch(dispatcher) {
            eventChannel.send(ViewModelEvent.ShowDepositDialog(monthlyEnabled, annualEnabled))
        }

    fun showFirstBillingDateDialog(): Job = viewModelScope.launch(dispatcher) {
        eventChannel.send(ViewModelEvent.ShowFirstBillingDateDialog)
    }

    fun showLoginDialog(): Job = viewModelScope.launch(dispatcher) {
        eventChannel.send(ViewModelEvent.ShowInfoDialog)
    }

    fun showArrangementFeeDialog(): Job = viewModelScope.launch(dispatcher) {
        eventChannel.send(ViewModelEvent.ShowArrangementFeeDialog)
    }

    fun showMonthlyPlanInfoDialog(planType: LtPlanType): Job = viewModelScope.launch(dispatcher) {
        eventChannel.send(ViewModelEvent.ShowMonthlyPlanInfoDialog(planType))
    }

    fun showMonthlyPlanMenu(): Job = viewModelScope.launch(dispatcher) {
        // Lists the plans for the current interval count and marks the current plan type by id, or
        // -1 when there is none.
        eventChannel.send(
            ViewModelEvent.ShowMonthlyPlanOptionsDialog(
                getMonthlyPlans().map { it.plan },
                longTermTabState.value?.monthlyPlanType?.id ?: -1,
            )
        )
    }

    fun showMonthlyStartDatePicker(selectedDateMillis: Long): Job = viewModelScope.launch(dispatcher) {
        eventChannel.send(ViewModelEvent.ShowStartTimePicker(selectedDateMillis))
    }

    fun showParkingOptionInfo(tabPairs: List<Pair<CashlessTab, BookingQuote>>) {
        // One info string per tab, in the same order as tabPairs; the quotes are not used. An
        // empty list still sends an empty ShowParkingInfo event.
        val infoList = tabPairs.map {
            when (it.first) {
                is CashlessTab.ParkNow -> R.string.cashless_tab_park_now_info
                is CashlessTab.PreBook -> R.string.cashless_tab_pre_book_info
                is CashlessTab.OnExit -> R.string.cashless_tab_on_exit_info
            }
        }
        viewModelScope.launch(dispatcher) {
            eventChannel.send(ViewModelEvent.ShowParkingInfo(infoList))
        }
    }

    // endregion

    // region - Promo codes

    fun applyPromoCode(promoCode: String) {
        viewModelScope.launch(dispatcher) {
            // Loading stays on through the whole entry, including the wait for the screen to take
            // an error.
            loadingState.emit(true)

            // A guest only keeps the entered code, and the referral code is added to the account
            // only for a logged-in user.
            if (!isUserMissing()) {
                promoCodeState.update { oldValue ->
                    oldValue.copy(
                        selectedExpressPromoCode = promoCode,
                    )
                }
            } else {
                // The code is added to the account first; then both voucher lists are reloaded and
                // searched for a match, ignoring case.
                when (val output = addReferralCode.execute(promoCode)) {
                    is Result.Success -> {
                        val vouchers = loadShortTermVouchers()
                        val preBookVouchers = getLongTermVouchers()
                        val matchingVoucher = (vouchers + preBookVouchers).firstOrNull {
                            it.code.equals(promoCode, ignoreCase = true)
                        }
                        // A match refreshes both lists and selects it, so the tab handlers run
                        // with the new voucher.
                        if (matchingVoucher != null) {
                            promoCodeState.emit(
                                promoCodeState.value.copy(
                                    shortTermVouchers = vouchers,
                                    longTermVouchers = preBookVouchers,
                                    selectedVoucher = matchingVoucher
                                )
                            )
                        } else {
                            // No voucher matched, so a referral quote is priced against the
                            // on-exit amount only to learn why, and the code is reported invalid
                            // either way.
                            fetchShortTermVoucherQuote(
                                spaceDetails.id,
                                onExitQuote.value.bookingPriceAmount,
                                promoCode,
                                null
                            )
                            promoCodeEntryErrorChannel.send(PromoCodeEntryError.Invalid)
                        }
                    }
                    is Result.Error -> {
                        // Only the invalid-code error is reported; any other error ends with
                        // loading off and no message.
                        if (output.type == AddReferralCode.InvalidCode) {
                            promoCodeEntryErrorChannel.send(PromoCodeEntryError.Invalid)
                        }
                    }
                }
            }

            loadingState.emit(false)
        }
    }

    fun updateSelectedVoucher(voucher: Voucher) {
        // Overwrites only the selected voucher; the lists and the guest fields are kept.
        viewModelScope.launch(dispatcher) {
            promoCodeState.emit(
                promoCodeState.value.copy(
                    selectedVoucher = voucher,
                ),
            )
        }
    }

    fun getSelectedVoucher(): Voucher? = promoCodeState.value.selectedVoucher

    /**
     * Monthly returns a voucher only for a single interval, matching the voucher rule in
     * updateLongTermQuote; other tabs fall back to the guest's voucher id when none is selected.
     */
    fun getSelectedVoucherId(checkoutTab: CheckoutTab) =
        // If the selected promo code is invalid, no voucher id is returned
        if (getQuoteForTab(checkoutTab).selectedPromoCodeInvalid) null else when (checkoutTab) {
            CheckoutTab.Monthly -> longTermTabState.value
                ?.takeIf { it.intervalCount == 1 }?.let { getSelectedVoucher()?.id }
            else -> getSelectedVoucher()?.id ?: promoCodeState.value.expressVoucherId
        }

    /**
     * Monthly uses only the selected voucher's code; the other tabs fall back to the code a guest
     * typed.
     */
    fun getPromoCode(isMonthly: Boolean): String? =
        if (isMonthly) {
            getSelectedVoucher()?.code
        } else {
            getSelectedVoucher()?.code
                ?: promoCodeState.value.selectedExpressPromoCode
        }

    // endregion

    // region - Checkout

    /**
     * Each tab reads its own quote state.
     */
    fun getQuoteForTab(tab: CheckoutTab): BookingQuote =
        when (tab) {
            CheckoutTab.Hourly -> shortTermQuoteState.value
            CheckoutTab.Monthly -> longTermQuoteState.value
            CheckoutTab.ParkNow -> parkNowQuote.value
            CheckoutTab.OnExit -> onExitQuote.value
        }

    /**
     * Builds fresh sessions holding only times and prices, dropping errors and upsell data; park
     * now starts at the moment of the call, and monthly has no sessions.
     */
    fun getSessionsForTab(tab: CheckoutTab): List<ShortTermSession>? {
        return when (tab) {
            CheckoutTab.Hourly -> shortTermTabState.value?.sessions?.map { session ->
                ShortTermSession(
                    start = session.start,
                    end = session.end,
                    priceAmount = session.priceAmount,
                )
            }

            CheckoutTab.Monthly -> null

            CheckoutTab.ParkNow -> parkNowTabState.value?.let { data ->
                listOf(
                    ShortTermSession(
                        start = Date(),
                        end = data.endDate,
                        priceAmount = parkNowQuote.value.bookingPriceAmount,
                    ),
                )
            }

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

    fun getLongTermParkingDetails(checkoutTab: CheckoutTab): LongTermParkingDetails? {
        // Only the monthly tab has long-term details; every other tab gives null.
        return when (checkoutTab) {
            CheckoutTab.Monthly -> {
                longTermTabState.value?.run {
                    LongTermParkingDetails(
                        startDate,
                        firstBillingDate,
                        nextBillingDate,
                        intervalCount,
                        monthlyPlanType
                    )
                }
            }
            else -> null
        }
    }

    /**
     * Offers extras first when any remain after default configuration, and otherwise goes straight
     * to the summary; nothing is sent while no tab is selected.
     */
    fun continueFromCashless(): Job {
        return viewModelScope.launch(dispatcher) {
            val vehicle = userState.value?.let {
                // An empty VRN stops the whole job after the dialog, so no checkout event is sent.
                // A logged-in user skips this check and leaves the vehicle null.
                if (it.vehicle.vrn.isEmpty()) {
                    eventChannel.send(ViewModelEvent.ShowStringDialog(StringResources.PLEASE_SELECT_VEHICLE))
                    return@launch
                }
                it.vehicle
            }
            val checkoutTab = selectedTab
            checkoutTab?.let { tab ->
                val rentalType =
                    if (tab === CheckoutTab.Monthly) RentalType.MONTHLY else RentalType.HOURLY
                val parkingType = when (tab) {
                    CheckoutTab.ParkNow -> ProductParkingType.ParkNow
                    // Hourly offers extras only for exactly one session, matching fetchMultiQuote,
                    // which attaches products only then.
                    CheckoutTab.Hourly -> ProductParkingType.PreBookSingle.takeIf { shortTermTabState.value?.sessions.orEmpty().size == 1 }
                    CheckoutTab.Monthly -> ProductParkingType.PreBookRecurring
                    CheckoutTab.OnExit -> ProductParkingType.OnExit
                }
                val sessions = getSessionsForTab(tab)
                // Products come from productsByTab, priced by the latest quote, rather than from
                // the tab state, whose product prices are cleared.
                val products = parkingType?.let { productsByTab[tab] }.orEmpty()
                // Defaults are set from the first session's start, or from now for monthly, which
                // has no sessions.
                val productsUpdated = products.addDefaultConfigurations(
                    spaceDetails = spaceDetails,
                    parkingStart = sessions?.firstOrNull()?.start ?: Date(),
                    user = currentUser,
                )
                val action: ViewModelEvent = if (productsUpdated.isNotEmpty()) {
                    ViewModelEvent.ShowProductsDialog(
                        availableProducts = productsUpdated,
                        vehicleSelectionDetails = VehicleSelectionDetails(
                            vehicle = if (isUserMissing()) selectedVehicle.value else vehicle?.toVehicle(),
                            userTbcVrn = isTbcChecked(tab),
                        ),
                        shortTermParkingSessions = sessions,
                        longTermParkingDetails = getLongTermParkingDetails(tab),
                        bookingQuote = getQuoteForTab(tab),
                        promoCode = getPromoCode(rentalType == RentalType.MONTHLY),
                    )
                } else {
                    ViewModelEvent.ShowBookingSummary(
                        vehicleSelectionDetails = VehicleSelectionDetails(
                            vehicle = if (isUserMissing()) selectedVehicle.value else vehicle?.toVehicle(),
                            userTbcVrn = isTbcChecked(tab),
                        ),
                        shortTermParkingSessions = sessions,
                        longTermParkingDetails = getLongTermParkingDetails(tab),
                        bookingQuote = getQuoteForTab(tab),
                        promoCode = getPromoCode(rentalType == RentalType.MONTHLY),
                    )
                }
                eventChannel.send(action)
            }
        }
    }

    /**
     * Returns the space id to book and the request for the selected tab, or null when no tab is
     * selected or its state is missing. Each tab books at the space id it holds, which may be a
     * linked space.
     */
    fun buildReservationRequest(): Pair<Long, ReservationRequest>? {
        val checkoutTab = selectedTab ?: return null
        val bookingUser = userState.value
        // A booking is express only when an express user is known. That user is also sent with
        // the request.
        val express = bookingUser != null
        val selectedVoucherId = getSelectedVoucherId(checkoutTab)

        return when (checkoutTab) {
            CheckoutTab.Hourly -> {
                val shortTerm = shortTermTabState.value ?: return null
                // A checked TBC box on a tab that allows it drops the vehicle from the request.
                var vehicleId = selectedVehicle.value?.id
                if (shortTerm.allowTbcOption && shortTerm.isTbcChecked) {
                    vehicleId = null
                }

                // A single session goes out as plain start and end times. Several sessions go out
                // as a list whose ids follow their position. For example, three sessions get ids
                // 0, 1 and 2.
                val request = if (shortTerm.sessions.size == 1) {
                    val session = shortTerm.sessions.first()
                    ReservationRequest(
                        start = session.start.formatDate(),
                        end = session.end.formatDate(),
                        vehicleId = vehicleId?.toLong(),
                        voucherId = selectedVoucherId,
                        express = express,
                        user = bookingUser
                    )
                } else {
                    // Multi-session requests carry no voucher id, in line with vouchers applying
                    // only to a single session in updateHourlyPreBookMultiQuote.
                    ReservationRequest(
                        vehicleId = vehicleId?.toLong(),
                        reservations = shortTerm.sessions.mapIndexed { index, session ->
                            Session(
                                quoteId = index,
                                start = session.start.formatDate(),
                                end = session.end.formatDate()
                            )
                        },
                        express = express,
                        user = bookingUser
                    )
                }
                shortTerm.spaceId to request
            }

            CheckoutTab.Monthly -> {
                val monthly = longTermTabState.value ?: return null
                val vehicleId = selectedVehicle.value?.id

                // The monthly request sets neither the express flag nor the user, so it is built
                // the same way for a guest.
                monthly.spaceId to ReservationRequest(
                    start = monthly.startDate.formatDate(),
                    intervalCount = monthly.intervalCount,
                    vehicleId = (if (monthly.allowTbcOption && monthly.isTbcChecked) null else vehicleId)?.toLong(),
                    voucherId = selectedVoucherId,
                    seasonPlan = monthly.monthlyPlanType?.apiValue
                )
            }

            CheckoutTab.ParkNow -> {
                val parkNow = parkNowTabState.value ?: return null

                // The start is taken when the request is built, not from the quote.
                parkNow.spaceId to ReservationRequest(
                    start = Date().formatDate(),
                    end = parkNow.endDate.formatDate(),
                    vehicleId = selectedVehicle.value?.id?.toLong(),
                    voucherId = selectedVoucherId,
                    bookNow = true,
                    express = express,
                    user = bookingUser
                )
            }

            CheckoutTab.OnExit -> {
                val onExit = onExitState.value ?: return null

                // Like park now, an on-exit booking is made for now.
                onExit.spaceId to ReservationRequest(
                    start = onExit.start.formatDate(),
                    end = onExit.end.formatDate(),
                    vehicleId = selectedVehicle.value?.id?.toLong(),
                    voucherId = selectedVoucherId,
                    bookNow = true,
                    express = express,
                    user = bookingUser
                )
            }
        }
    }

    // endregion
}

/**
 * The logged-in on-exit path: as in updateParkNowQuote, a voucher quote is requested only for a
 * real voucher still found in the available list.
 */
internal suspend fun SelectParkingViewModel.updatePostPayQuote(
    spaceId: Long,
    start: Date,
    end: Date,
    selectedVoucher: Voucher?,
    availableVouchers: List<Voucher>,
    bookingVrn: String
) {
    val isVoucherNotApplied = selectedVoucher == Voucher.NONE_VOUCHER

    // Emit a placeholder quote before fetching the real one
    val defaultBookingQuote = if (selectedVoucher != null && !isVoucherNotApplied) {
        BookingQuote.loadingDiscountPlaceholderQuote.copy(
            percentageDiscountText = selectedVoucher.percentageDiscountText,
        )
    } else {
        BookingQuote()
    }
    // The placeholder shows the discount loading state only for a real voucher.
    onExitQuote.emit(defaultBookingQuote)

    when (val shortTermResult = fetchShortTermQuote(spaceId, start, end)) {
        is Result.Success -> {
            val shortTermQuote = shortTermResult.value!!
            val availableProducts = onExitState.value?.availableProducts?.withVariantQuotes(
                shortTermQuote.productVariantQuotes
            )
            // The checkout products for on exit are re-priced here, and become an empty list when
            // there is no on-exit tab.
            productsByTab[CheckoutTab.OnExit] = availableProducts ?: emptyList()

            val voucherApplied = selectedVoucher != null
                && !isVoucherNotApplied
                && availableVouchers.contains(selectedVoucher)

            val voucherBookingQuote = if (voucherApplied && selectedVoucher != null) {
                when (val voucherQuoteResult = fetchShortTermVoucherQuote(
                    spaceId,
                    shortTermQuote.value,
                    selectedVoucher.code,
                    bookingVrn
                )) {
                    is Result.Success -> voucherQuoteResult.value!!.toDiscountedBookingQuote(
                        bookingType = BookingType.OnExit,
                        preDiscountServiceFee = shortTermQuote.serviceFee,
                        priceFormat = priceFormat,
                        percentageDiscountText = selectedVoucher.percentageDiscountText
                    )
                    is Result.Error -> {
                        // Only CodeNotApplicable errors supply a message; other voucher failures
                        // emit the undiscounted quote with no promo-code message, still marked
                        // invalid.
                        val message = (voucherQuoteResult.type as? GetReferralQuote.CodeNotApplicable)?.message
                        shortTermQuote.toBookingQuote(
                            bookingType = BookingType.OnExit,
                            selectedPromoCodeInvalid = true,
                            promoCodeErrorMessage = message,
                            priceFormat = priceFormat
                        )
                    }
                }
            } else {
                null
            }

            // No voucher, NONE_VOUCHER, or a voucher not in the list gives the undiscounted quote,
            // not marked invalid.
            onExitQuote.emit(
                voucherBookingQuote ?: shortTermQuote.toBookingQuote(
                    bookingType = BookingType.OnExit,
                    selectedPromoCodeInvalid = false,
                    priceFormat = priceFormat
                )
            )
        }
        is Result.Error -> {
            val message = (shortTermResult.type as? ErrorWithMessage)?.message
            // A failure without a message keeps the placeholder shown.
            if (message != null) {
                onExitQuote.emit(
                    defaultBookingQuote.copy(
                        errorMessage = message
                    )
                )
            }
        }
    }
}

/**
 * Fetches a single short-term quote for the pre-book tab, retrying on errors
 * with an empty message.
 */
internal suspend fun SelectParkingViewModel.fetchPreBookSingleQuote(
    spaceId: Long,
    start: Date,
    end: Date
): Result<ShortTermQuote> {
    val selectedTab = shortTermTabState.value
    val availableProducts = selectedTab?.availableProducts

    // Sends the short-term tab's products, without the configurable ones, and sets no bookNow
    // flag, unlike the park-now and post-pay requests.
    val request = ShortTermQuoteRequest(
        start = start.formatDate(),
        end = end.formatDate(),
        products = availableProducts.removeConfigurableProducts().toApiRequestProductVariantList()
    )

    return retryOnError(listOf(ErrorWithMessage(message = ""))) {
        getShortTermQuote.execute(
            spaceId,
            request
        )
    }
}

/**
 * The TBC reset is launched as a separate job, so it is not ordered relative to the vehicle
 * refresh launched before it.
 */
fun SelectParkingViewModel.updateSelectedVehicle(vehicle: Vehicle) {
    viewModelScope.launch(dispatcher) {
        refreshSelectedVehicleData(vehicle)
    }

    clearTbcOptionTabState()
}

/**
 * Uses the space set in setup for the id, location and currency. Prices are cleared here, and
 * withVariantQuotes fills them back in from a quote.
 */
suspend fun SelectParkingViewModel.fetchProductsForTab(
    parkingType: ProductParkingType,
    start: Date
): List<Product> {
    val products = fetchAvailableExtras(
        spaceDetails.id,
        parkingType,
        spaceDetails.location,
        spaceDetails.currency.value,
        start
    )
    return products.clearPrices()
}
