package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ParkingExplainedTooltipState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.analytics.models.AllDayUpsellEvent
import com.welrivex.yourparkingspace.data.space.api.models.ExpressVehicle
import com.welrivex.yourparkingspace.data.space.api.models.User as ApiUser
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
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
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import java.text.NumberFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import unnamed.AnalyticsManager
import unnamed.AppState
import unnamed.CheckoutEvent
import unnamed.RoadworthyCheck
import unnamed.TooltipController
import unnamed.VehicleState

class SelectParkingViewModel(
    private val appState: AppState,
    private val getUser: GetUser,
    private val getUserVehicles: GetUserVehicles,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val getReferralQuote: GetReferralQuote,
    private val getAnprSession: GetAnprSession,
    private val getShortTermQuote: GetShortTermQuote,
    private val getAllDayUpsellQuote: GetAllDayUpsellQuote,
    private val getMultiQuote: GetMultiQuote,
    private val getLongTermQuote: GetLongTermQuote,
    private val addReferralCode: AddReferralCode,
    private val getVehicleInformation: GetVehicleInformation,
    private val searchForProducts: SearchForProducts,
    private val analyticsManager: AnalyticsManager,
    private val refreshVehicleData: RefreshVehicleData,
    private val configManager: ConfigManager,
    private val tooltipManager: TooltipController,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {
    var allDayUpsellEvent: AllDayUpsellEvent? = null
    private var selectedTab: CheckoutTab? = null
    private var currentUser: User? = null

    private var priceFormat: NumberFormat? = null
    private var currency: Currency? = null

    private lateinit var spaceDetails: SpaceDetails

    private var productsByTab: MutableMap<CheckoutTab, List<Product>> = mutableMapOf()

    /**
     * Both channels have no buffer, so a send suspends until a collector takes it. With
     * receiveAsFlow, each event goes to only one collector.
     */
    private val eventChannel2 = Channel<ViewModelEvent>()
    val actionFlow = eventChannel2.receiveAsFlow()

    // Retries until the space details are loaded
    private suspend fun fetchSpaceDetails(spaceId: Long) = retryUntilSuccess {
        getSpaceDetails.execute(spaceId)
    }

    /**
     * Nothing is tracked unless a caller has set allDayUpsellEvent first.
     */
    private fun reportAllDayUpsell() {
        allDayUpsellEvent?.let { analyticsManager.trackEvent(it) }
    }

    private val user: ApiUser =
        ApiUser(firstName = "", lastName = "", vehicle = ExpressVehicle(registrationNumber = ""), false)

    private val userState: MutableStateFlow<ApiUser?> = MutableStateFlow(null)
    private val userVrnFlow = userState.map { it?.vehicle?.registrationNumber }
    /**
     * This carries marketingConsent, and false while there is no user.
     */
    private val isLoadingFlow = userState.map { it?.marketingConsent ?: false }

    var selectedIndex = -1
    private val loadingState = MutableStateFlow(false)
    val loading: Flow<Boolean> = loadingState

    private val promoCodeState = MutableStateFlow(FullPromoCodeState())
    /**
     * The four tab combines re-emit only when the projected promo state actually changes, not on
     * every change to the full state.
     */
    private val promoCodeFlow = promoCodeState.map { it.toPromoCodeState() }.distinctUntilChanged()

    private val eventChannel = Channel<CheckoutEvent>()
    val events = eventChannel.receiveAsFlow()

    private val selectedVehicle = MutableStateFlow<Vehicle?>(null)
    private val vehicles = MutableStateFlow<List<Vehicle>?>(null)
    /**
     * The order of the branches matters. A null list means vehicles are not loaded yet. Any
     * non-null registration wins over both an empty list and the current selection.
     */
    val uiState = combine(selectedVehicle, vehicles, userVrnFlow) { selected, vehicles, vrn ->
        when {
            vehicles == null -> VehicleState.Empty
            vrn != null -> findVehicle(vrn)
            vehicles.isEmpty() -> VehicleState.NoVehicles(isUserMissing())
            selected != null -> {
                // This reads spaceDetails, a lateinit property, so it must be assigned before a
                // vehicle is selected, or the read throws.
                val expressRequiresRoadworthyVehicle = isExpressEnabled() &&
                        spaceDetails.requiresRoadWorthyVehicle
                // The roadworthy check runs only when express is enabled and the space requires
                // it. Otherwise the selection always counts as valid.
                val isValid = when {
                    expressRequiresRoadworthyVehicle ->
                        RoadworthyCheck.isRoadworthy(
                            selected, spaceDetails.roadworthyGracePeriod
                        )
                    else -> true
                }
                VehicleState.Selected(
                    selected.vrn, selected.makeModelText, isValid, vehicles
                )
            }
            else -> VehicleState.Empty
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, VehicleState.Empty)

    /**
     * This is read once at construction, so later config changes are not reflected here.
     */
    val expressEnabled = configManager.allowVehicleDataRefreshFromDrive

    private val vehicleStateDistinct = uiState.map { it.resultText }.distinctUntilChanged()

    private val parkNowTabState = MutableStateFlow<CashlessTab.ParkNow?>(null)
    private val shortTermTabState = MutableStateFlow<PreBookTab.ShortTermCashlessTab?>(null)
    private val longTermTabState = MutableStateFlow<PreBookTab.LongTermCashlessTab?>(null)
    private val onExitState = MutableStateFlow<CashlessTab.OnExit?>(null)
    private val parkNowQuote = MutableStateFlow(BookingQuote())
    private val bookingQuoteState = MutableStateFlow(BookingQuote())
    private val bookingQuoteState2 = MutableStateFlow(BookingQuote())

    private val onExitQuote = MutableStateFlow(BookingQuote())
    /**
     * Every source is a StateFlow with a value, so this emits at once, even while the tab is still
     * null.
     */
    private val bookingQuotes = combine(parkNowTabState, parkNowQuote, promoCodeFlow) { t1, t2, t3 ->
        Triple(t1, t2, t3)
    }
    private val quotePairs = combine(shortTermTabState, bookingQuoteState, promoCodeFlow) { t1, t2, t3 ->
        Triple(t1, t2, t3)
    }
    private val longTermFlow = combine(longTermTabState, bookingQuoteState2, promoCodeFlow) { t1, t2, t3 ->
        Triple(t1, t2, t3)
    }
    private val onExitFlow = combine(onExitState, onExitQuote, promoCodeFlow) { t1, t2, t3 ->
        Triple(t1, t2, t3)
    }

    /**
     * The list always holds park now, short term, long term and on exit, in that order. A change
     * in any one rebuilds the whole list.
     */
    private val cashlessQuotesState = combine(
        bookingQuotes, quotePairs, longTermFlow, onExitFlow
    ) { a, b, c, d ->
        listOf(a, b, c, d)
    }

    private val checkoutTabState = MutableStateFlow<CheckoutTab?>(null)
    private val checkoutTabFlow: Flow<CheckoutTab?> = checkoutTabState

    private val tooltipState = MutableStateFlow(ParkingExplainedTooltipState())
    val tooltipStateFlow = tooltipState.asStateFlow()

    private fun observeLoginStatus() {
        viewModelScope.launch(mainDispatcher) {
            // A new load emission cancels an unfinished getUser and validate. A logged-out
            // emission leaves currentUser and userState as they were.
            appState.load.collectLatest {
                if (it.isLoggedIn) {
                    currentUser = getUser()
                    // After login this sets a non-null registration, so from then on uiState takes
                    // the findVehicle branch for any loaded list.
                    userState.value = user
                    validate()
                }
            }
        }
    }

    /**
     * This block sits after every property on purpose. Kotlin runs initializers in declaration
     * order, so moving it higher would start observers before their flows are assigned.
     */
    init {
        observeLoginStatus()
        observeParkNow()
        observePreBookLongTerm()
        observePreBookShortTerm()
        observeOnExit()
        observeParkingExplainedTooltip()
    }
}
