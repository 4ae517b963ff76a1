package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.checkout.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.FullPromoCodeState
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.removeNonPurchaseableVariants
import com.welrivex.yourparkingspace.domain.models.mpp.common.MonetaryValue
import com.welrivex.yourparkingspace.domain.models.quotes.ProductVariantQuote
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetUserVouchers
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/*
 * Part of SelectParkingViewModel: the checkout state flows and the
 * vehicle, quote and pre-book handling.
 *
 * Members used here but declared in other parts of the class:
 *   fun List<Vehicle>.findDefaultVehicle(): Vehicle?
 *   fun updateExpressUserVrn(vrn: String): Job
 *   suspend fun refreshSelectedVehicleData(vehicle: Vehicle)
 *   fun isUserMissing(): Boolean
 *   fun getPromoCodeState(): Flow<PromoCodeState>
 *   abstract class AddExtrasDirections
 */
@HiltViewModel
internal class SelectParkingViewModel @Inject constructor(
    private val getUser: GetUser,
    private val getUserVouchers: GetUserVouchers,
    private val getSpaceDetails: GetSpaceDetails,
    private val shortTermQuoteUseCase: GetShortTermQuote,
    private val getLongTermQuote: GetLongTermQuote,
    private val configManager: ConfigManager,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private lateinit var spaceDetails: SpaceDetails

    private val userType = MutableStateFlow(UserType.Guest)
    private val addExtrasLoadingState = MutableStateFlow(false)
    private val promoCodeState = MutableStateFlow<FullPromoCodeState>(FullPromoCodeState.NoAvailablePromoCodes)
    private val sendEvents = Channel<AddExtrasDirections>()

    private val selectedVehicle = MutableStateFlow<Vehicle?>(null)
    private val vehicles = MutableStateFlow<List<Vehicle>?>(null)

    private val onExitState = MutableStateFlow<CashlessTab.OnExit?>(null)

    private val bookingQuoteState = MutableStateFlow(BookingQuote(id1 = "", id2 = ""))
    /**
     * Lazily starts the upstream on the first subscriber and keeps it for the scope's life. The
     * replay of 1 gives late subscribers the latest quote.
     */
    private val bookingQuotes: Flow<Pair<CashlessTab.ParkNow, BookingQuote>> = bookingQuoteState
        .mapNull()
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    private suspend fun fetchVehicles(selectNewlyAdded: Boolean = false) {
        // Null marks the list as loading. The list is emitted only after the selection is settled,
        // so observers never see a list without its selection.
        vehicles.emit(null)

        val foundVehicles = retryUntilSuccess { getUser.fetchVehicles() }

        // A newly added vehicle is taken to be the last one in the list. An empty list clears the
        // selection.
        val vehicle = if (selectNewlyAdded) {
            foundVehicles.lastOrNull()
        } else {
            foundVehicles.findDefaultVehicle()
        }

        if (vehicle == null) {
            selectedVehicle.emit(null)
        } else {
            refreshSelectedVehicleData(vehicle)
        }

        vehicles.emit(foundVehicles)
    }

    private fun observePreBookShortTerm() {
        // 1800000 ms is 30 minutes. The first wait runs from now until 30 minutes past
        // BookingHelper.getDefaultHourlyStartTime(), so it can be shorter than a full window.
        val firstTickDelay = BookingHelper.getDefaultHourlyStartTime() + 1800000L - Date().time
        // Ticks once the current 30 minute window ends, then every 30 minutes
        val startInAtLeast = flow {
            // Each value is emitted before its wait, so combine gets a start offset at once. After
            // the first tick, every value is a full 30 minutes.
            var remaining = firstTickDelay
            while (true) {
                emit(remaining)
                delay(remaining)
                remaining = 1800000L
            }
        }

        viewModelScope.launch(dispatcher) {
            // combine emits nothing until every source has produced a value. spaceDetails must be
            // initialised by then, or reading it throws. collectLatest drops an unfinished tab
            // update when a newer one arrives.
            combine(userType, getPromoCodeState(), bookingQuotes, startInAtLeast) { userType, _, bookingQuote, minStart ->
                val expressControlFee = configManager.remote.mpp.expressControlFee.money(spaceDetails.currency)

                val tab = createParkNowTab(
                    bookingQuote = bookingQuote.second,
                    pricingConfig = spaceDetails.pricingConfig,
                    expressControlFee = expressControlFee,
                    userType = userType,
                    preBooking = true,
                    action = bookingQuote.first.action,
                    activePromo = null,
                )

                ShortTermPreBookTab(
                    tab = tab,
                    willBeDistanceRestricted = false,
                    userType = userType,
                    multi = bookingQuote.first.action,
                    startInAtLeast = minStart,
                )
            }
                .collectLatest { tab -> onParkNowStateChanged(tab) }

        }
    }

    /**
     * Requires spaceDetails. A variant with no quote matching both product id and key is kept
     * unchanged. A quote with a null value clears the variant's value.
     */
    private fun List<Product>.withVariantQuotes(variantQuotes: List<ProductVariantQuote>): List<Product> {
        val currency = spaceDetails.currency
        return map { product ->
            product.copy(
                variants = product.variants.map { variant ->
                    val data = variantQuotes.find { quote -> quote.productId == product.id && quote.key == variant.key }
                        ?: return@map variant

                    variant.copy(
                        value = data.value?.let {
                            MonetaryValue(it.toDouble().roundToInt(), currency.value, currency.locale)
                        },
                        convenienceFee = data.convenienceFee
                    )
                }
            )
        }.removeNonPurchaseableVariants()
    }

    fun onVrnEntered(vrn: String) {
        if (isUserMissing()) {
            findVehicle(vrn)
        } else {
            updateExpressUserVrn(vrn)
        }
    }

    private fun findVehicle(vrn: String) = viewModelScope.launch(dispatcher) {
        addExtrasLoadingState.emit(true)

        val found = retryUntilSuccess { getUser.findVehicle(vrn) }

        // Channel() is a rendezvous channel, so send suspends until the event is received. The
        // loading flag therefore stays true until then.
        sendEvents.send(AddExtrasDirections.VehicleFound(found, vrn))

        addExtrasLoadingState.emit(false)
    }

    fun onExitViewed() {
        viewModelScope.launch(dispatcher) {
            // When no on-exit state exists yet, this leaves it null.
            onExitState.emit(onExitState.value?.copy(firstViewed = true))
        }
    }
}
