package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.VehicleSelectionDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CheckoutTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ParkingExplainedTooltipState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PreBookTab
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.addDefaultConfigurations
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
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
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.CheckoutEvent
import unnamed.CheckoutService
import unnamed.StringResources

class SelectParkingViewModel(
    private val getUser: GetUser,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val getLongTermQuote: GetLongTermQuote,
    private val searchForProducts: SearchForProducts,
    private val checkoutService: CheckoutService,
    private val refreshVehicleData: RefreshVehicleData,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    lateinit var numberFormat: NumberFormat

    private var productsByTab: MutableMap<CheckoutTab, List<Product>>

    private val actions: Channel<ViewModelEvent>

    private val initialUser: com.welrivex.yourparkingspace.data.space.api.models.User

    private val user: MutableStateFlow<com.welrivex.yourparkingspace.data.space.api.models.User?>

    private val _isLoading: MutableStateFlow<Boolean>

    val isLoading: Flow<Boolean>

    private val promoCodeState: MutableStateFlow<FullPromoCodeState>

    private val checkoutEvents: Channel<CheckoutEvent>

    private val isExpress: Boolean

    private val parkNowTabState: MutableStateFlow<CashlessTab.ParkNow?>

    private val shortTermTabState: MutableStateFlow<PreBookTab.ShortTermCashlessTab?>

    private val longTermTabState: MutableStateFlow<PreBookTab.LongTermCashlessTab?>

    private val onExitTabState: MutableStateFlow<CashlessTab.OnExit?>

    private val parkNowQuote: MutableStateFlow<BookingQuote>

    private val preBookQuote: MutableStateFlow<BookingQuote>

    private val _selectedTab: MutableStateFlow<CheckoutTab>

    val selectedTab: Flow<CheckoutTab>

    val tooltipStateFlow: StateFlow<ParkingExplainedTooltipState>

    /**
     * Both pre-book tabs are cleared together. A null tab state stays null rather than being
     * created.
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

    fun isTbcChecked(checkoutTab: CheckoutTab): Boolean {
        val tbcChecked = when (checkoutTab) {
            // TBC counts only when the tab allows it and it is checked. A missing tab state or any
            // other tab gives false.
            CheckoutTab.Hourly -> shortTermTabState.value?.run { allowTbcOption && isTbcChecked }
            CheckoutTab.Monthly -> longTermTabState.value?.run { allowTbcOption && isTbcChecked }
            else -> null
        }
        return tbcChecked ?: false
    }

    /**
     * This suspends on the caller's context and emits twice, first a placeholder and then the
     * result or an error quote.
     */
    suspend fun updateExpressParkNowQuote(spaceId: Long, end: Date, promoCode: String, bookingVrn: String) {
        // The loading placeholder is emitted before the fetch, so observers never keep showing a
        // stale price while the request runs.
        parkNowQuote.emit(BookingQuote.loadingDiscountPlaceholderQuote)
        val expressQuoteResult = fetchParkNowQuote(spaceId, end)

        when (expressQuoteResult) {
            is Result.Success -> {
                // Map refreshed variant quotes onto existing parking options
                productsByTab[CheckoutTab.ParkNow] = parkNowTabState.value
                    ?.availableProducts
                    ?.withVariantQuotes(expressQuoteResult.value.productVariantQuotes)
                    ?: emptyList()

                // Price for parking, with any applicable discount
                val preDiscountQuote = expressQuoteResult.value
                // The discount step uses the fresh undiscounted quote, so the promo code and VRN
                // are applied to current prices.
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
                // The message is null for any error type other than ErrorWithMessage. The error
                // quote is built either way.
                val errorMessage = (expressQuoteResult.type as? ErrorWithMessage)?.message
                parkNowQuote.emit(buildErrorQuote(errorMessage))
            }
        }
    }

    /**
     * The launched Job is returned so the caller can wait for the event to be sent or cancel it.
     */
    fun continueFromCashless(): Job {
        return viewModelScope.launch(dispatcher) {
            val vehicle = user.value?.let {
                // An empty VRN stops the whole job after the dialog, so no checkout event is sent.
                // A null user skips this check and leaves the vehicle null.
                if (it.vehicle.vrn.isEmpty()) {
                    actions.send(ViewModelEvent.ShowStringDialog(StringResources.PLEASE_SELECT_VEHICLE))
                    return@launch
                }
                it.vehicle
            }
            // When no tab is selected, nothing is sent and the call ends quietly.
            val checkoutTab = getCheckoutTab()
            checkoutTab?.let { tab ->
                val rentalType =
                    if (tab === CheckoutTab.Monthly) RentalType.MONTHLY else RentalType.HOURLY
                val parkingType = when (tab) {
                    CheckoutTab.ParkNow -> ProductParkingType.ParkNow
                    // Hourly extras are offered only for exactly one session. With zero or several
                    // sessions the parking type is null, so no products are looked up and checkout
                    // goes straight to the booking summary.
                    CheckoutTab.Hourly -> ProductParkingType.PreBookSingle.takeIf { shortTermTabState.value?.sessions.orEmpty().size == 1 }
                    CheckoutTab.Monthly -> ProductParkingType.PreBookRecurring
                    CheckoutTab.OnExit -> ProductParkingType.OnExit
                }
                val sessions = getSessionsForTab(tab)
                // A null parking type gives an empty list here, which picks the ShowBookingSummary
                // branch below.
                val products = parkingType?.let { productsByTab[tab] }.orEmpty()
                val productsUpdated = products.addDefaultConfigurations(
                    spaceDetails = spaceDetails,
                    startDate = sessions?.firstOrNull()?.start ?: Date(),
                    user = currentUser,
                )
                val action: ViewModelEvent = if (productsUpdated.isNotEmpty()) {
                    ViewModelEvent.ShowProducts(
                        products = productsUpdated,
                        vehicleDetails = VehicleSelectionDetails(
                            vehicle = if (isUserMissing) vehicleState.value else vehicle?.toVehicle(),
                            tbcOptionAvailable = isTabEnabled(tab),
                        ),
                        tabDetails = sessions,
                        longTermParkingDetails = longTermDetails(tab),
                        bookingQuote = getBookingQuote(tab),
                        promoCode = getPromoCodeFor(rentalType == RentalType.MONTHLY),
                    )
                } else {
                    ViewModelEvent.ShowBookingSummary(
                        vehicleDetails = VehicleSelectionDetails(
                            vehicle = if (isUserMissing) vehicleState.value else vehicle?.toVehicle(),
                            tbcOptionAvailable = isTabEnabled(tab),
                        ),
                        tabDetails = sessions,
                        longTermParkingDetails = longTermDetails(tab),
                        bookingQuote = getBookingQuote(tab),
                        promoCode = getPromoCodeFor(rentalType == RentalType.MONTHLY),
                    )
                }
                actions.send(action)
            }
        }
    }
}
