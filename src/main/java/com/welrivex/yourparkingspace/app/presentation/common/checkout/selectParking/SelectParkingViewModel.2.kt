package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ParkingExplainedTooltipState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.data.space.api.models.Session
import com.welrivex.yourparkingspace.data.space.api.models.User as ApiUser
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.common.SeasonDurationOption
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.DefaultCashlessTab
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetAllDayUpsellQuote
import com.welrivex.yourparkingspace.domain.usecase.GetAnprSession
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.SearchForProducts

import java.text.NumberFormat
import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import unnamed.AnalyticsManager
import unnamed.AppState
import unnamed.CheckoutMessage
import unnamed.TooltipController
import unnamed.formatDate

/**
 * Holds the state of each checkout tab and turns the selected tab into a reservation request. The
 * tab's own state is held in its StateFlow, and the quote for it in the matching quote flow.
 */
class SelectParkingViewModel(
    private val appState: AppState,
    private val getUser: GetUser,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val getReferralQuote: GetReferralQuote,
    private val getAnprSession: GetAnprSession,
    private val getShortTermQuote: GetShortTermQuote,
    private val getAllDayUpsellQuote: GetAllDayUpsellQuote,
    private val getMultiQuote: GetMultiQuote,
    private val getLongTermQuote: GetLongTermQuote,
    private val addReferralCodeUseCase: AddReferralCode,
    private val vehicleInformationUseCase: GetVehicleInformation,
    private val searchForProducts: SearchForProducts,
    private val analyticsManager: AnalyticsManager,
    private val refreshVehicleData: RefreshVehicleData,
    private val configManager: ConfigManager,
    private val tooltipManager: TooltipController,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Stays null until a tab is chosen. While it is null, buildReservationRequest returns null.
     */
    private var selectedTab: CheckoutTab? = null

    private var user: User? = null

    private var priceFormat: NumberFormat? = null

    private var currency: Currency? = null

    private var spaceDetails: SpaceDetails? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var productsByTab: Map<CheckoutTab, List<Product>>

    private val eventChannel: Channel<ViewModelEvent>
    val actionFlow: Flow<ViewModelEvent>

    private val apiUser: ApiUser?

    private val apiUserState: MutableStateFlow<ApiUser?>

    private var counter: Int = 0

    private val isLoading: MutableStateFlow<Boolean>

    private val promoCodeState: MutableStateFlow<FullPromoCodeState>

    private val messageChannel: Channel<CheckoutMessage>

    private val selectedVehicle: MutableStateFlow<Vehicle?>

    private val vehicles: MutableStateFlow<List<Vehicle>>

    private val vrnFlow: Flow<String>

    private val parkNowTabState: MutableStateFlow<CashlessTab.ParkNow?>

    private val shortTermTabState: MutableStateFlow<PreBookTab.ShortTermCashlessTab?>

    private val longTermTabState: MutableStateFlow<PreBookTab.LongTermCashlessTab?>

    private val onExitState: MutableStateFlow<CashlessTab.OnExit?>

    private val parkNowQuote: MutableStateFlow<BookingQuote>

    private val shortTermQuote: MutableStateFlow<BookingQuote>

    private val longTermQuote: MutableStateFlow<BookingQuote>

    val parkNowQuotePair: Flow<Pair<CashlessTab.ParkNow, BookingQuote>>

    val shortTermQuotePair: Flow<Pair<PreBookTab.ShortTermCashlessTab, BookingQuote>>

    val longTermQuotePair: Flow<Pair<PreBookTab.LongTermCashlessTab, BookingQuote>>

    val onExitQuotePair: Flow<Pair<CashlessTab.OnExit, BookingQuote>>

    val cashlessQuotes: Flow<List<Pair<CashlessTab, BookingQuote>>>

    private val checkoutTabState: MutableStateFlow<CheckoutTab>

    val checkoutTab: Flow<CheckoutTab>

    private val parkingExplainedTooltipState: MutableStateFlow<ParkingExplainedTooltipState>

    val parkingExplainedTooltip: StateFlow<ParkingExplainedTooltipState>

    private suspend fun fetchUser(): User? {
        // Errors collapse to null, so callers cannot tell a failed fetch apart from a missing
        // user.
        return when (val result = getUser.execute()) {
            is Result.Success -> result.value
            is Result.Error -> null
        }
    }

    // First tab that has content; throws NoSuchElementException when none has.
    private fun firstAvailableTab(
        parkNow: CashlessTab.ParkNow?,
        shortTerm: PreBookTab.ShortTermCashlessTab?,
        longTerm: PreBookTab.LongTermCashlessTab?,
        onExit: CashlessTab.OnExit?
    ): CheckoutTab? {
        // List order sets the priority ParkNow, Hourly, Monthly, OnExit. With ParkNow null and
        // both Hourly and OnExit present, Hourly wins.
        return listOf(
            if (parkNow != null) CheckoutTab.ParkNow else null,
            if (shortTerm != null) CheckoutTab.Hourly else null,
            if (longTerm != null) CheckoutTab.Monthly else null,
            if (onExit != null) CheckoutTab.OnExit else null
        ).first { it != null }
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
            // PreBook counts as available when either the short-term or the long-term tab exists.
            DefaultCashlessTab.PreBook -> shortTerm != null || longTerm != null
            DefaultCashlessTab.Exit -> onExit != null
        }
    }

    /**
     * Pairs the space id with the request for the selected tab. Returns null when no tab is
     * selected or when that tab's state is still null.
     */
    fun buildReservationRequest(): Pair<Long, ReservationRequest>? {
        val checkoutTab = selectedTab ?: return null
        val bookingUser = apiUserState.value
        // Payment collection is flagged only when an API user is known. That user is also sent
        // with the request.
        val canCollectPayment = bookingUser != null
        // The voucher is resolved once here, before the branch, so every tab reads the same
        // selection.
        val selectedVoucherId = getSelectedVoucherId(checkoutTab)

        return when (checkoutTab) {
            CheckoutTab.Hourly -> {
                val shortTerm = shortTermTabState.value ?: return null
                var vehicleId = selectedVehicle.value?.id
                // A checked TBC box only clears the vehicle when the tab allows the TBC option.
                if (shortTerm.allowTbcOption && shortTerm.isTbcChecked) {
                    vehicleId = null
                }

                // A single session goes out as plain arrival and departure times. Several sessions
                // go out as a list whose ids follow their position. For example, three sessions
                // get ids 0, 1 and 2.
                val request = if (shortTerm.sessions.size == 1) {
                    val session = shortTerm.sessions.first()
                    ReservationRequest(
                        arrivalAt = session.start.formatDate(),
                        departureAt = session.end.formatDate(),
                        vehicleId = vehicleId,
                        voucherId = selectedVoucherId,
                        isCashless = false,
                        requestVehicleData = false,
                        collectVehicleData = false,
                        canCollectPayment = canCollectPayment,
                        user = bookingUser
                    )
                } else {
                    ReservationRequest(
                        vehicleId = vehicleId,
                        sessions = shortTerm.sessions.mapIndexed { index, session ->
                            Session(
                                id = index,
                                startTime = session.start.formatDate(),
                                endTime = session.end.formatDate()
                            )
                        },
                        canCollectPayment = canCollectPayment,
                        user = bookingUser
                    )
                }
                // The space id comes from the short-term tab state, not from spaceDetails.
                shortTerm.spaceId to request
            }

            CheckoutTab.Monthly -> {
                val monthly = longTermTabState.value ?: return null
                // The TBC rule is applied inline below. A checked TBC box clears the vehicle only
                // when allowTbcOption is set.
                val vehicleId = selectedVehicle.value?.id

                monthly.spaceId to ReservationRequest(
                    arrivalAt = monthly.startDate.formatDate(),
                    intervalCount = monthly.intervalCount,
                    vehicleId = if (monthly.allowTbcOption && monthly.isTbcChecked) null else vehicleId,
                    voucherId = selectedVoucherId,
                    canCollectPayment = false,
                    planType = monthly.monthlyPlanType?.apiValue
                )
            }

            CheckoutTab.ParkNow -> {
                val parkNow = parkNowTabState.value ?: return null

                parkNow.spaceId to ReservationRequest(
                    arrivalAt = Date().formatDate(),
                    departureAt = parkNow.endDate.formatDate(),
                    vehicleId = selectedVehicle.value?.id,
                    voucherId = selectedVoucherId,
                    isCashless = true,
                    requestVehicleData = false,
                    collectVehicleData = false,
                    canCollectPayment = canCollectPayment,
                    user = bookingUser
                )
            }

            CheckoutTab.OnExit -> {
                val onExit = onExitState.value ?: return null

                // Unlike the other tabs, this one sets requestVehicleData to true. It leaves
                // collectVehicleData at the request's default.
                onExit.spaceId to ReservationRequest(
                    arrivalAt = onExit.start.formatDate(),
                    departureAt = onExit.end.formatDate(),
                    vehicleId = selectedVehicle.value?.id,
                    voucherId = selectedVoucherId,
                    isCashless = true,
                    requestVehicleData = true,
                    canCollectPayment = canCollectPayment,
                    user = bookingUser
                )
            }
        }
    }

    /**
     * The event is sent from a coroutine on the injected dispatcher. The returned Job lets callers
     * wait for or cancel the send.
     */
    fun showSeasonDurationSelectionDialog(options: List<SeasonDurationOption>): Job {
        return viewModelScope.launch(dispatcher) {
            eventChannel.send(ViewModelEvent.ShowSeasonDurationDialog(options))
        }
    }

    /**
     * Reads the current promo state snapshot. It does not follow later changes.
     */
    fun getSelectedVoucher(): Voucher? = promoCodeState.value.selectedVoucher

}
