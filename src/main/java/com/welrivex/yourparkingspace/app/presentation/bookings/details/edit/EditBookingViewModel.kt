/*
 * Runs the edit screen for an existing parking booking: it holds the requested dates, the chosen
 * vehicle and the payment method, prices new dates, and sends the change with or without a
 * payment. initialize must run first, because it sets originalBooking and spaceDetails, seeds both
 * states, starts the vehicle load and starts the Google Pay check that in turn loads the cards.
 * The date, vehicle, loading and card flows are combined into canSubmit and a PaymentViewState
 * whose total is the quoted total minus the price paid. Each submit path builds a request from the
 * last quoted dates and a vehicle id sent only if it changed. On success, onAmendBookingSuccess
 * stores the booking and sends a navigation event, while loading and error signals travel
 * separately through uiEvents.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.model.Token
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBookingProduct
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnViewState
import com.welrivex.yourparkingspace.app.util.isSameDay
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.analytics.models.BookingUpdatedEvent
import com.welrivex.yourparkingspace.common.analytics.models.InvocationType
import com.welrivex.yourparkingspace.common.analytics.models.RefreshVehicleDataEvent
import com.welrivex.yourparkingspace.common.domain.PurchasedProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.common.domain.hasActiveAirportLounges
import com.welrivex.yourparkingspace.common.domain.hasActiveFastTrack
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.data.config.models.getMethodList
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayPaymentUtils
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestNoPayment
import com.welrivex.yourparkingspace.data.space.api.models.UpdateBookingRequestPayment
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.RefreshVehicleData
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import unnamed.DateFormatProvider
import unnamed.PaymentViewState
import unnamed.StringResources
import java.util.Date

/**
 * Coroutines here run in viewModelScope, so any unfinished load, quote or update is cancelled when
 * the view model is cleared.
 */
class EditBookingViewModel(
    private val getUserVehicles: GetUserVehicles,
    private val getVehicleInformation: GetVehicleInformation,
    private val getPaymentCards: GetPaymentCards,
    private val getEditBookingQuote: GetEditBookingQuote,
    private val updateBooking: UpdateBooking,
    private val googlePayProvider: GooglePayProvider,
    private val getBraintreeToken: GetBraintreeToken,
    private val braintreeProvider: BraintreeProvider,
    private val analyticsManager: AnalyticsManager,
    private val cancelBookingProduct: CancelBookingProduct,
    private val bookingRepository: BookingRepository,
    private val getUser: GetUser,
    private val refreshVehicleData: RefreshVehicleData,
    private val configManager: ConfigManager,
) : ViewModel() {
    // The dependency graph provides no dispatcher; the view model works on the main thread.
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    // Filled by initialize and the date and vehicle changes; sent when the booking is updated.
    private var bookingUpdatedEvent = BookingUpdatedEvent()

    /**
     * Set only by initialize; any getter or method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var originalBooking: Booking
    /**
     * Recomputed on each read from purchasedProducts, so products removed by cancelUberRide drop
     * out of it straight away.
     */
    private val uberProducts: List<PurchasedProductVariantFull>
        get() = purchasedProducts.filter { it.productData is PurchasedProductData.PurchasedUberProductData }

    /**
     * Compares by day, so moving the start to another time on the same day does not count as a
     * change.
     */
    private val isStartDateChanged: Boolean
        get() = !isSameDay(bookingState?.editStart, originalBooking.start)

    private val _vehicleState = MutableLiveData<VehicleState>()
    /**
     * VehicleState is a plain class compared by identity, so every newly assigned instance passes
     * this filter, even one with the same fields.
     */
    val vehicleStateData: LiveData<VehicleState> = _vehicleState.distinctUntilChanged()
    /**
     * Reads the LiveData value synchronously, so it reflects a selection as soon as selectVehicle
     * assigns it, whether or not anything observes.
     */
    val selectedVehicle: Vehicle? get() = _vehicleState.value?.selectedVehicle
    val previousSelectedVehicle: Vehicle? get() = _vehicleState.value?.previousSelection

    private val _bookingState = MutableLiveData<EditBookingState>()
    /**
     * EditBookingState is a data class, so an equal copy, such as a quote that changes nothing, is
     * not delivered again.
     */
    val bookingStateData: LiveData<EditBookingState> = _bookingState.distinctUntilChanged()
    val bookingState: EditBookingState? get() = _bookingState.value

    private val _paymentMethod = MutableLiveData<PaymentMethod>()
    val paymentMethod: PaymentMethod? get() = _paymentMethod.value

    /**
     * setValue delivers to active observers at once, so ShowLoading, HideLoading and ShowError set
     * one after another each reach them. An observer that starts later sees only the latest value.
     */
    private val _uiEvents = MutableLiveData<ViewEvent>()
    val uiEvents: LiveData<ViewEvent> = _uiEvents

    /**
     * Each event goes to one collector only once. send suspends until a collector takes the event,
     * so the coroutine that sends waits for the screen.
     */
    private val _viewEvents = Channel<NavigationEvent>()
    val viewEvents: Flow<NavigationEvent> = _viewEvents.receiveAsFlow()

    /**
     * Changed only through updateEditState; nothing else in this class reads it.
     */
    private val _editState = MutableStateFlow(EnterVrnViewState())
    val editState: StateFlow<EnterVrnViewState> = _editState

    /**
     * True while a quote request is in flight; it blocks submission and is shown as priceLoading.
     */
    private val loadingQuote = MutableStateFlow(false)
    val loadingQuoteLiveData: LiveData<Boolean> = loadingQuote.asLiveData()
    /**
     * Incremented by each quote request, so a response can tell whether a newer request has
     * started since it was made.
     */
    private var quoteRequestId = 0

    /**
     * True while the vehicle list loads; while set, canSubmit stays false.
     */
    val isBusy = MutableStateFlow(false)
    private val loadingCards = MutableStateFlow(false)

    private var purchasedProducts = emptyList<PurchasedProductVariantFull>()

    /**
     * asFlow emits only values that have been set, so this waits until initialize has set both
     * states, which happens after originalBooking is assigned. It compares the quoted newStart and
     * newEnd, not the picked dates. For a booking without a vehicle, the placeholder counts as
     * unchanged.
     */
    private val bookingParamsUnchanged = combine(_bookingState.asFlow(), _vehicleState.asFlow()) { bookingState, _ ->
        val vehicleIsDefault = selectedVehicle == Vehicle.TBC_VRN
        val vehicleUnchanged = if (originalBooking.vehicle == null) vehicleIsDefault else originalBooking.vehicle == selectedVehicle
        originalBooking.start == bookingState.newStart && originalBooking.end == bookingState.newEnd && vehicleUnchanged
    }

    /**
     * Submission is allowed only when no quote, vehicle load or card load is running and something
     * differs from the booking.
     */
    private val canSubmit = combine(loadingQuote, isBusy, loadingCards, bookingParamsUnchanged) { quoteLoading, busy, cardsLoading, unchanged ->
        !quoteLoading && !busy && !cardsLoading && !unchanged
    }.distinctUntilChanged()

    private val _isGooglePayAvailable = MutableStateFlow(false)
    private val _cardPaymentMethods = MutableStateFlow(listOf<PaymentMethod.PayByCard>())

    /**
     * Cards are reversed and then stably sorted with default cards first. For example, [A default,
     * B, C] becomes [C, B, A] and then [A, C, B]. allowPaypal is read at each emission but is not
     * a flow input, so changing it alone emits nothing.
     */
    private val _paymentMethods = combine(_cardPaymentMethods, _isGooglePayAvailable) { cards, googlePayAvailable ->
        configManager.paymentTrayOrderStandard.getMethodList(
            cards
                .reversed()
                .sortedWith(compareByDescending { it.card.default }),
            null,
            googlePayAvailable,
            allowPaypal,
        )
    }

    /**
     * Until all five sources have emitted, this holds the default PaymentViewState(). Because
     * _paymentMethod is first set when the cards load, the real state appears only after that.
     * Example: updatedTotal 27.5 and pricePaid 20.0 give a total of 7.5; a cheaper edit gives a
     * negative total. hasError is simply the inverse of canSubmit.
     */
    private val paymentViewState: StateFlow<PaymentViewState> = combine(
        _paymentMethods,
        _bookingState.asFlow(),
        loadingQuote,
        _paymentMethod.asFlow(),
        canSubmit,
    ) { methods, state, quoteLoading, selectedPaymentMethod, submitEnabled ->
        PaymentViewState(
            selectedMethod = selectedPaymentMethod,
            total = (state.updatedTotal - state.pricePaid).round(),
            priceLoading = quoteLoading,
            hasError = !submitEnabled,
            paymentMethods = methods,
        )
    }.combine(loadingCards) { viewState, cardsLoading ->
        viewState.copy(cardsLoading = cardsLoading)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PaymentViewState())

    /**
     * Only collecting this keeps paymentViewState live, because of WhileSubscribed.
     */
    val viewState: Flow<PaymentViewState> = paymentViewState

    var vehicles = emptyList<Vehicle>()
        private set

    /**
     * Holds the biller and token from the last updateBookingWithToken call.
     * updateBookingOnStripePaymentResult sends them again only when Google Pay is the selected
     * method.
     */
    private var paymentBiller = "stripe"
    private var paymentToken = ""
    private var allowPaypal: Boolean = true

    /**
     * Later payment, quote and vehicle work depends on this running first; calling it again resets
     * the state and reloads vehicles and cards.
     */
    fun initialize(
        spaceDetails: SpaceDetails,
        purchasedProductVariants: List<PurchasedProductVariantFull>,
        booking: Booking,
        allowPaypal: Boolean,
    ) {
        // Assigned before the Google Pay check, because the card load that follows it reads
        // allowPaypal through defaultPaymentMethod.
        this.allowPaypal = allowPaypal
        observeGooglePayAvailability()
        this.originalBooking = booking
        this.spaceDetails = spaceDetails
        // Only active variants are kept. The Uber, fast track and lounge checks and the extras
        // headings all read this filtered list.
        this.purchasedProducts = purchasedProductVariants.filter { it.isActive }
        getUserVehicles()
        // The picked (edit) dates and the quoted (new) dates both start as the booking's dates; a
        // booking without an end uses the current time.
        val newStart = booking.start
        val newEnd = booking.end ?: Date()
        val editStart = booking.start
        val editEnd = booking.end ?: Date()

        // Unparsable or missing price strings become 0.0. updatedTotal starts equal to pricePaid,
        // so the price difference starts at 0.
        val pricePaid = booking.pricePaidWithServiceFee?.toDoubleOrNull() ?: 0.0
        val updatedTotal = booking.pricePaidWithServiceFee?.toDoubleOrNull() ?: 0.0
        val serviceFee = booking.serviceFee?.toDoubleOrNull() ?: 0.0

        // The arguments are positional: the seventh, 0.0, is serviceFee and the eighth is
        // originalServiceFee, which getEditBookingQuote adds to every quote.
        _bookingState.value = EditBookingState(
            editStart,
            editEnd,
            newStart,
            newEnd,
            pricePaid,
            updatedTotal,
            0.0,
            serviceFee,
        )
        // A booking with no vehicle starts on the Vehicle.TBC_VRN placeholder. getUserVehicles
        // keeps this placeholder, because selectVehicle(null) leaves the selection as it is.
        _vehicleState.value = VehicleState(selectedVehicle = originalBooking.vehicle ?: Vehicle.TBC_VRN)
        bookingUpdatedEvent = analyticsManager.initBookingUpdatedEvent()
        // Checks the unfiltered variants list that was passed in.
        if (purchasedProductVariants.hasActiveFastTrack()) {
            bookingUpdatedEvent.fastTrackCancellationSelected = false
        }
    }

    /**
     * Runs after every Google Pay readiness callback. A null card result becomes an empty list,
     * and loadingCards blocks submission until the list is in.
     */
    private fun getUserCards() = viewModelScope.launch(mainDispatcher) {
        loadingCards.emit(true)
        val result = retryUntilSuccess { getPaymentCards.execute() }.orEmpty()
        _cardPaymentMethods.value =
            result
                .map { PaymentMethod.PayByCard(it) }
                .reversed()
                .sortedWith(compareByDescending { it.card.default })
        // Runs after the card list is replaced, so the default reflects the new cards. It also
        // replaces any method the user picked earlier.
        _paymentMethod.value = defaultPaymentMethod()
        loadingCards.emit(false)
    }

    fun addCard(card: Card) {
        // The duplicate check reads the combined paymentMethods list, which is current only while
        // viewState is collected. A duplicate id is neither added nor selected.
        if (paymentMethods.any { it is PaymentMethod.PayByCard && it.card.id == card.id }) return

        // The new card is appended, and the _paymentMethods ordering decides where it appears.
        _cardPaymentMethods.value += PaymentMethod.PayByCard(card)
        _paymentMethod.value = (PaymentMethod.PayByCard(card))
    }

    fun updateVehicle(newVehicleData: Vehicle) {
        // Replaces the vehicle with the same id. If no id matches, the list is unchanged but the
        // vehicle is still selected.
        vehicles = vehicles.map { if (it.id == newVehicleData.id) newVehicleData else it }
        selectVehicle(newVehicleData)
    }

    /**
     * While this runs, isBusy is true, so submission is blocked.
     */
    private fun getUserVehicles() = viewModelScope.launch(mainDispatcher) {
        isBusy.emit(true)

        val userVehicles = retryUntilSuccess { getUserVehicles.execute() }.orEmpty()
        vehicles = userVehicles

        // distinctBy keeps the first vehicle with a given id, so the user's own copy wins over the
        // booking's copy.
        originalBooking.vehicle?.let { bookingVehicle ->
            vehicles = (vehicles + bookingVehicle).distinctBy { it.id }
        }

        // hasVehicles reflects only the user's own list, not the merged one, so a booking vehicle
        // alone does not count.
        selectVehicle(originalBooking.vehicle, userVehicles.isNotEmpty())
        isBusy.emit(false)
    }

    /**
     * Replaces the list without merging in the booking's vehicle, and selects the last vehicle the
     * use case returns.
     */
    fun getNewlyAddedVehicle() = viewModelScope.launch(mainDispatcher) {
        isBusy.emit(true)
        val result = retryUntilSuccess { getUserVehicles.execute() }.orEmpty()
        vehicles = result
        result.lastOrNull()?.let { selectVehicle(it, true) }
        isBusy.emit(false)
    }

    /**
     * Launched without a dispatcher, so it uses viewModelScope's main dispatcher. A null vehicle
     * changes only hasVehicles. previousSelection moves only when the id changes: with A selected,
     * choosing B makes A previous, and choosing B again keeps A.
     */
    fun selectVehicle(selectedVehicle: Vehicle? = null, hasVehicles: Boolean? = null) = viewModelScope.launch {
        // Calls the private refresh method below, which may suspend on a network call before the
        // state is written.
        val vehicle = selectedVehicle?.let { refreshVehicleData(it) }

        val currentState = _vehicleState.value ?: VehicleState()
        _vehicleState.value = VehicleState(
            hasVehicles = hasVehicles ?: currentState.hasVehicles,
            selectedVehicle = vehicle ?: currentState.selectedVehicle,
            previousSelection = if (vehicle != null && currentState.selectedVehicle?.id != vehicle.id) currentState.selectedVehicle else currentState.previousSelection,
        )
    }

    private suspend fun refreshVehicleData(vehicle: Vehicle): Vehicle {
        // Returns the vehicle unchanged when its tax and MOT are valid for the space's grace
        // period, or when a refresh is not allowed.
        if (vehicle.taxAndMotValidGivenNoticePeriod(spaceDetails.roadworthyGracePeriod) || !vehicle.refreshAllowed) return vehicle

        _uiEvents.value = ViewEvent.ShowLoading
        analyticsManager.logRefreshVehicleDataEvent(RefreshVehicleDataEvent(spaceId = spaceDetails.id, invocationType = InvocationType.AT_BOOKING_EDIT))

        // Here refreshVehicleData is the injected use case, not this method, because execute is
        // called on the property.
        val refreshedVehicle = when (val result = refreshVehicleData.execute(vehicle.id)) {
            is RefreshVehicleData.Result.Success -> result.refreshedVehicle
            is RefreshVehicleData.Result.Error -> {
                Timber.e("Error refreshing vehicle data")
                // On error, the original vehicle is kept with refreshAllowed set to true, so a
                // later selection can try the refresh again.
                vehicle.copy(refreshAllowed = true)
            }
        }
        _uiEvents.value = ViewEvent.HideLoading
        return refreshedVehicle
    }

    /**
     * Products are cancelled one at a time, in one coroutine. The success callback runs once for
     * each product cancelled, and the error callback only for errors that carry a message.
     */
    fun cancelUberRide(
        cancelSuccessAction: () -> Unit,
        cancelErrorAction: (message: String) -> Unit,
    ) {
        viewModelScope.launch(mainDispatcher) {
            // uberProducts builds a new list here, so removing items from purchasedProducts during
            // the loop does not affect the iteration.
            uberProducts.forEach { product ->
                val id = product.id

                when (val result = cancelBookingProduct.execute(originalBooking.id, id)) {
                    is Result.Success -> {
                        purchasedProducts = purchasedProducts.filter { it.id != id }
                        cancelSuccessAction()
                    }

                    is Result.Error -> {
                        Timber.e("Failed to cancel extra with id $id")
                        val errorType = result.type
                        if (errorType is ErrorWithMessage) cancelErrorAction(errorType.message)
                    }
                }
            }
        }
    }

    /**
     * On success with a token, the Braintree provider is initialised with the given context;
     * errors and a null token are ignored.
     */
    fun getBraintreeToken(context: Context) {
        viewModelScope.launch(mainDispatcher) {
            when (val result = getBraintreeToken.execute()) {
                is Result.Success -> result.value?.let { braintreeProvider.initialise(context, it) }
                is Result.Error -> {
                }
            }
        }
    }

    /**
     * Does nothing unless a card is selected and both a vehicle and a booking state exist. Unlike
     * updateBooking, it always sends both quoted dates.
     */
    fun makeCardPayment(fragment: EditBookingFragment) {
        val card = (paymentMethod as? PaymentMethod.PayByCard)?.card ?: return
        val vehicle = selectedVehicle
        val amendBookingState = bookingState
        if (amendBookingState != null && vehicle != null) {
            val formattedNewStart = DateFormatProvider.apiDateFormat.format(amendBookingState.newStart)
            val formattedNewEnd = DateFormatProvider.apiDateFormat.format(amendBookingState.newEnd)

            // null unless the selection differs from the booking's vehicle, so an unchanged
            // vehicle is left out of the request.
            val vehicleId = vehicle.id.toLong().takeIf { isVehicleDifferent() }

            val amendRequest = UpdateBookingRequestPayment(
                start = formattedNewStart,
                end = formattedNewEnd,
                vehicleId = vehicleId,
                cardId = card.id.toLong(),
            )
            viewModelScope.launch(mainDispatcher) {
                _uiEvents.value = ViewEvent.ShowLoading
                when (val result = updateBooking.makeCardPayment(
                    fragment,
                    originalBooking.id,
                    amendRequest
                )) {
                    is Result.Success -> result.value?.let { onAmendBookingSuccess(listOf(it)) }
                    is Result.Error -> _uiEvents.value = ViewEvent.ShowError(
                        GenericBookingError
                    )
                }
            }
        }
    }

    /**
     * Shared by Google Pay, which uses the "stripe" biller, and PayPal, which uses "braintree".
     * The biller and token are stored before the request is made, so a later Stripe confirmation
     * can resend them.
     */
    private fun updateBookingWithToken(
        fragment: Fragment,
        biller: String,
        token: String,
    ) {
        paymentBiller = biller
        paymentToken = token
        val vehicle = selectedVehicle
        val amendBookingState = _bookingState.value
        if (amendBookingState != null && vehicle != null) {
            val formattedNewStart = DateFormatProvider.apiDateFormat.format(amendBookingState.newStart)
            val formattedNewEnd = DateFormatProvider.apiDateFormat.format(amendBookingState.newEnd)

            val vehicleId = vehicle.id.toLong().takeIf { isVehicleDifferent() }

            val amendRequest = UpdateBookingRequestPayment(
                start = formattedNewStart,
                end = formattedNewEnd,
                biller = biller,
                token = token,
                vehicleId = vehicleId,
            )
            viewModelScope.launch(mainDispatcher) {
                _uiEvents.value = ViewEvent.ShowLoading
                when (val result = updateBooking.makeTokenPayment(
                    fragment,
                    originalBooking.id,
                    amendRequest
                )) {
                    is Result.Success -> result.value?.let { onAmendBookingSuccess(listOf(it)) }
                    is Result.Error -> _uiEvents.value = ViewEvent.ShowError(
                        GenericBookingError
                    )
                }
            }
        }
    }

    /**
     * Sends only the fields that changed. For example, if only the end moved, start is null and
     * only end and, where needed, vehicleId go in the request. The navigation event then carries
     * NoPayment, because showSuccess is false.
     */
    fun updateBooking() {
        val vehicle = selectedVehicle ?: return
        val amendBookingState = bookingState ?: return

        val formattedNewStart = amendBookingState.newStart.takeIf { originalBooking.start != it }?.let { DateFormatProvider.apiDateFormat.format(it) }
        val formattedNewEnd = amendBookingState.newEnd.takeIf { originalBooking.end != it }?.let { DateFormatProvider.apiDateFormat.format(it) }
        val vehicleId = vehicle.id.toLong().takeIf { isVehicleDifferent() }

        val amendRequestNoPayment = ConfirmUpdateRequestNoPayment(
            start = formattedNewStart,
            end = formattedNewEnd,
            vehicleId = vehicleId
        )
        viewModelScope.launch(mainDispatcher) {
            _uiEvents.value = ViewEvent.ShowLoading
            when (val bookingResponse = updateBooking.updateBooking(originalBooking.id, amendRequestNoPayment)) {
                is Result.Success -> {
                    _uiEvents.value = ViewEvent.HideLoading
                    onAmendBookingSuccess(listOfNotNull(bookingResponse.value), false)
                }
                is Result.Error -> {
                    _uiEvents.value = ViewEvent.HideLoading
                    _uiEvents.value = ViewEvent.ShowError(
                        GenericBookingError
                    )
                    Timber.d("onSuccess: Booking update failed")
                }
            }
        }
    }

    /**
     * Rebuilds the request from the current state. cardId is sent only for a card, and the stored
     * biller and token only for Google Pay, so for PayPal neither is sent. requestCode and data
     * are passed through to the use case unchanged.
     */
    fun updateBookingOnStripePaymentResult(requestCode: Int, data: Intent?) {
        // Without result data there is no payment confirmation to send.
        val resultData = data ?: return
        val selectedVehicle = selectedVehicle
        val paymentMethod = paymentMethod
        if (paymentMethod != null && selectedVehicle != null) {
            val amendBookingState = bookingState
            if (amendBookingState != null) {
                val formattedNewStart = DateFormatProvider.apiDateFormat.format(amendBookingState.newStart)
                val formattedNewEnd = DateFormatProvider.apiDateFormat.format(amendBookingState.newEnd)
                val vehicleId = selectedVehicle.id.toLong().takeIf { isVehicleDifferent() }

                val paymentMethodId = (paymentMethod as? PaymentMethod.PayByCard)?.card?.id?.toLong()

                val billerCode = paymentBiller.takeIf { paymentMethod is PaymentMethod.GooglePay }
                val paymentToken = paymentToken.takeIf { paymentMethod is PaymentMethod.GooglePay }

                val amendRequest = UpdateBookingRequestPayment(
                    start = formattedNewStart,
                    end = formattedNewEnd,
                    cardId = paymentMethodId,
                    biller = billerCode,
                    token = paymentToken,
                    vehicleId = vehicleId
                )

                viewModelScope.launch(mainDispatcher) {
                    when (
                        val booking = updateBooking.updateBookingOnStripeCardPaymentConfirmation(
                            requestCode,
                            resultData,
                            originalBooking.id,
                            amendRequest
                        )
                    ) {
                        is Result.Success -> {
                            Timber.d("onSuccess: Booking ${booking.value?.id} updated")
                            _uiEvents.value = ViewEvent.HideLoading
                            onAmendBookingSuccess(listOfNotNull(booking.value))
                        }
                        is Result.Error -> {
                            Timber.d("onSuccess: Booking update failed")
                            _uiEvents.value = ViewEvent.ShowError(
                                GenericBookingError
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing is stored or sent if the user cannot be loaded, has no email, or the list is empty.
     * Bookings are stored before the event is sent, and send waits until the screen collects it.
     */
    private fun onAmendBookingSuccess(amendBookingState: List<Booking>, showSuccess: Boolean = true) {
        viewModelScope.launch(mainDispatcher) {
            val email = (getUser.execute() as? Result.Success)?.value?.email ?: return@launch
            if (amendBookingState.isEmpty()) return@launch
            bookingRepository.storeBookings(amendBookingState, email)
            _viewEvents.send(
                NavigationEvent.BookingsUpdated(
                    amendBookingState,
                    if (showSuccess) paymentMethod ?: PaymentMethod.NoPayment else PaymentMethod.NoPayment
                )
            )
        }
    }

    /**
     * A null success is ignored. On success, device data is collected and then the PayPal nonce
     * goes through updateBookingWithToken. A failure of that collection only hides loading.
     */
    fun observePayPalResults(activity: FragmentActivity, fragment: EditBookingFragment) {
        braintreeProvider.handleBrowserSwitchResult(activity, { payPalSuccess ->
            if (payPalSuccess == null) return@handleBrowserSwitchResult
            // Collect device data before the nonce is used for the booking update. PayPal nonces
            // are sent with the "braintree" biller, as in every other PayPal payment.
            braintreeProvider.collectDeviceData(
                activity,
                { updateBookingWithToken(fragment, "braintree", payPalSuccess.nonce) },
                { _uiEvents.value = ViewEvent.HideLoading },
            )
        }, { failure ->
            _uiEvents.value = ViewEvent.HideLoading
            Timber.d("Paypal Payment Failed")
            // Only PAYMENT_FAILED shows an error; any other failure just hides the loading
            // indicator.
            when (failure) {
                BraintreeProvider.ErrorType.PAYMENT_FAILED -> _uiEvents.value = ViewEvent.ShowError(
                    GenericBookingError
                )
                else -> Unit
            }
        })
    }

    fun onGooglePayResult(fragment: EditBookingFragment, paymentData: PaymentData?) {
        if (paymentData == null) return

        // Define and parse the JSON object
        val paymentDataJson = JSONObject(paymentData.toJson())

        // Parse the token JSON
        val tokenJson = GooglePayPaymentUtils.getTokenFromPayment(paymentDataJson)
        // If Stripe cannot parse the token, paymentToken is null and no update is made.
        val token = Token.fromJson(JSONObject(tokenJson))

        // Extract the payment token
        val paymentToken = token?.id
        // Email and phone are only logged; they are not sent with the update.
        val email = GooglePayPaymentUtils.getEmailFromPayment(paymentDataJson)
        val phone = GooglePayPaymentUtils.getPhoneNumberFromPayment(paymentDataJson) ?: ""

        Timber.d("Email: $email, Phone: $phone")

        paymentToken?.let { updateBookingWithToken(fragment, "stripe", it) }
    }

    /**
     * Returns null before initialize, and otherwise quoted total minus paid, rounded. Example:
     * 31.5 minus 25.0 gives 6.5.
     */
    fun getPriceDifference(): Double? {
        return bookingState?.let { (it.updatedTotal - it.pricePaid).round() }
    }

    fun hasUberRidesAndChanges(): Boolean = uberProducts.isNotEmpty() && hasDatesChanged()

    /**
     * Compares the picked dates with exact Date equality, so a change of time alone counts, unlike
     * isStartDateChanged. Returns false when there is no state.
     */
    fun hasDatesChanged(): Boolean {
        bookingState?.let {
            return (it.editStart != originalBooking.start || it.editEnd != originalBooking.end)
        }

        return false
    }

    /**
     * A null selection counts as different. For a booking without a vehicle, the selection's id is
     * compared with the fallback -10101, so a selection with any other id counts as different.
     */
    fun isVehicleDifferent(): Boolean {
        val vehicle = selectedVehicle
        return !(vehicle != null && vehicle.id == (originalBooking.vehicle?.id ?: -10101))
    }

    fun updateEditState(newState: EnterVrnViewState) {
        _editState.value = newState
    }

    /**
     * Assigned in initialize. The vehicle refresh, both payment starts and allowsVrnUpdateNow read
     * it.
     */
    lateinit var spaceDetails: SpaceDetails

    /**
     * The callback hides loading and passes any exception to onError. The PayPal result itself
     * arrives later through observePayPalResults.
     */
    fun startPayPalPayment(activity: FragmentActivity, onError: (Exception) -> Unit) {
        _uiEvents.value = ViewEvent.ShowLoading

        getPriceDifference()?.let { price ->
            braintreeProvider.startPaypalCheckoutPaymentFlow(activity, price, spaceDetails.currency, true) { exception ->
                _uiEvents.value = ViewEvent.HideLoading
                exception?.let(onError)
            }
        }
    }

    fun startGooglePayPayment(activity: Activity) {
        getPriceDifference()?.let {
            // Google Pay opens only for a positive difference; zero or a refund-sized edit does
            // nothing here. The result comes back through onGooglePayResult.
            if (it > 0) {
                googlePayProvider.showGooglePaymentSheet(activity, it, spaceDetails.currency)
            }
        }
    }

    /**
     * Errors and empty results are ignored. isFirstVehicle is true when the loaded list is empty.
     * HideLoading waits until the VehicleFound event has been collected.
     */
    fun findVehicle(vrn: String) {
        viewModelScope.launch(mainDispatcher) {
            _uiEvents.value = ViewEvent.ShowLoading
            when (val result = getVehicleInformation.execute(vrn)) {
                is Result.Success -> {
                    result.value?.let { details ->
                        _viewEvents.send(NavigationEvent.VehicleFound(details, vrn, vehicles.isEmpty()))
                    }
                }

                is Result.Error -> Unit
            }
            _uiEvents.value = ViewEvent.HideLoading
        }
    }

    /**
     * Every readiness callback sets availability and reloads the cards, which also resets the
     * selected payment method.
     */
    fun observeGooglePayAvailability() {
        googlePayProvider.checkGooglePayReadiness { isAvailable ->
            _isGooglePayAvailable.value = isAvailable
            getUserCards()
        }
    }

    /**
     * The state is captured once at the start, so the quote prices the dates picked at call time.
     */
    fun getEditBookingQuote() = viewModelScope.launch(mainDispatcher) {
        val state = _bookingState.value ?: return@launch
        // A newer call bumps the counter. A superseded response is then dropped without resetting
        // loadingQuote; the newer call resets it when it finishes.
        val requestId = ++quoteRequestId
        loadingQuote.emit(true)

        val errors = listOf<ErrorType>(
            ErrorWithMessage(""),
            GetEditBookingQuote.BookingNotFound,
        )

        // Retried only on the error types listed above; any other result is handled at once.
        val result = retryOnError(errors) {
            getEditBookingQuote.execute(originalBooking.id, state.editStart, state.editEnd)
        }
        // A newer quote request supersedes this one.
        if (requestId != quoteRequestId) return@launch
        val quote = (result as? Result.Success)?.value
        if (quote != null) {
            // Only a successful quote moves newStart and newEnd to the picked dates, so the
            // unchanged check and payment requests use the last priced dates. Example: a quote of
            // 30.0 plus a fee of 1.5 gives updatedTotal 31.5.
            _bookingState.value = state.copy(
                newStart = state.editStart,
                newEnd = state.editEnd,
                updatedTotal = (quote.value + state.originalServiceFee).round(),
            )
        } else if (result is Result.Error) {
            _uiEvents.value = ViewEvent.ShowError(result.type)
        }

        loadingQuote.emit(false)
    }

    fun allowsVrnUpdateNow(): Boolean = originalBooking.allowVrnUpdateNow(spaceDetails.updateVrnRestrictions)

    fun hasActiveFastTrack(): Boolean = purchasedProducts.hasActiveFastTrack()

    fun hasActiveAirportLounges(): Boolean = purchasedProducts.hasActiveAirportLounges()

    /**
     * Returns null unless the start day changed. With both lounges and fast track active, the
     * priority heading wins; with one of them, its own heading is shown.
     */
    fun getExtrasHeadingRes(): Int? {
        return if (isStartDateChanged) {
            when {
                hasActiveAirportLounges() && hasActiveFastTrack() -> StringResources.uber_priority_heading
                hasActiveFastTrack() -> StringResources.uber_heading
                hasActiveAirportLounges() -> StringResources.passes_heading
                else -> null
            }
        } else null
    }

    /**
     * Reads the last cached value, so it is current only while viewState has a collector;
     * otherwise it is the default state's list.
     */
    val paymentMethods: List<PaymentMethod>
        get() = paymentViewState.value.paymentMethods

    fun getExtrasSubtitleRes(): Int = if (hasActiveFastTrack()) StringResources.uber_subtitle else StringResources.amend_booking_info

    /**
     * Records which ends changed for analytics, stores the picked dates and asks for a new quote.
     * If there is no state yet, the state stays null and the quote returns early.
     */
    fun setBookingDates(start: Date, end: Date) {
        if (originalBooking.start != start) {
            // These flags are only set, never cleared here. They are reset by
            // initBookingUpdatedEvent in initialize.
            bookingUpdatedEvent.startUpdated = true
        }
        if (originalBooking.end != end) {
            bookingUpdatedEvent.endUpdated = true
        }

        val updatedState = _bookingState.value?.copy(
            editStart = start,
            editEnd = end
        )

        _bookingState.value = updatedState
        getEditBookingQuote()
    }

    /**
     * A later card reload replaces this choice through defaultPaymentMethod.
     */
    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        _paymentMethod.value = paymentMethod
    }

    // Google Pay first, then the default card, then any card, then PayPal if allowed
    private fun defaultPaymentMethod(): PaymentMethod? {
        // Returns null when Google Pay is unavailable, there are no cards and PayPal is not
        // allowed.
        if (_isGooglePayAvailable.value) return PaymentMethod.GooglePay

        return _cardPaymentMethods.value.firstOrNull { it.card.default }
            ?: _cardPaymentMethods.value.firstOrNull()
            ?: if (allowPaypal) PaymentMethod.PayPal else null
    }

    /**
     * editStart and editEnd are the dates the user picked; newStart and newEnd are the dates of
     * the last successful quote. initialize sets serviceFee to 0.0, and originalServiceFee is the
     * booking's fee that is added to each quote.
     */
    data class EditBookingState(
        val editStart: Date,
        val editEnd: Date,
        val newStart: Date,
        val newEnd: Date,
        val pricePaid: Double,
        val updatedTotal: Double,
        val serviceFee: Double,
        val originalServiceFee: Double,
        val error: ErrorType? = null
    )

    /**
     * Not a data class, so instances are compared by identity; see vehicleStateData.
     */
    class VehicleState(
        val hasVehicles: Boolean = true,
        val selectedVehicle: Vehicle? = null,
        val previousSelection: Vehicle? = null
    )

    sealed class ViewEvent {
        data object HideLoading : ViewEvent()
        data object ShowLoading : ViewEvent()
        class ShowError(val type: ErrorType) : ViewEvent()
    }

    /**
     * Sent through the viewEvents channel, so each event is handled once by a single collector.
     */
    sealed class NavigationEvent {
        class VehicleFound(val details: VehicleData, val vrn: String, val isFirstVehicle: Boolean) : NavigationEvent()
        class BookingsUpdated(val bookings: List<Booking>, val paymentMethod: PaymentMethod) : NavigationEvent()
    }

    object UnknownError : ErrorType()

    object ValidationError : ErrorType()

    /**
     * Every failed card, token, Stripe confirmation or no-payment update reports this same error
     * type.
     */
    object GenericBookingError : ErrorType()
}
