/*
 * Runs a parking checkout screen. It loads a space's tariff and valid durations, tracks the chosen
 * vehicle and payment method, keeps a quote current, and buys the session through Google Pay, a
 * saved card or a card entered in an express session. Login state from appState.authFlow sets the
 * mode: when logged in, user stays null and vehicles and saved cards are fetched; otherwise user
 * holds an express User and the vehicle list is set empty. Reactive state sits in
 * MutableStateFlows that combine into vehicleSelection, paymentMethods and quote, while one-off UI
 * requests go out on the events channel. A purchase keeps its request in purchaseRequest so a
 * later Stripe result can resend it with payment intent data, and onBookingSuccess reads that
 * request with selectedVehicle and currentPaymentMethod.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.model.CardParams
import com.stripe.android.model.DelicateCardDetailsApi
import com.stripe.android.model.Token
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.analytics.models.BookNowEvent
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import com.welrivex.yourparkingspace.common.analytics.models.BookingReservedEvent
import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository
import com.welrivex.yourparkingspace.app.presentation.AppState
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.VehicleState
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.analytics.models.ParkingType
import com.welrivex.yourparkingspace.data.config.models.getMethodList
import com.welrivex.yourparkingspace.data.payments.StripeManager
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayPaymentUtils
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider
import com.welrivex.yourparkingspace.data.space.api.models.ExpressVehicle
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMppUser
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.ApiMppPaymentData
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.ExpirySms
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.MppPaymentRequest
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.MppProduct
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.MppPurchaseRequest
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.common.VehicleOption
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.express.GetCardToken
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.VehicleData
import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchaseDetails
import com.welrivex.yourparkingspace.domain.models.mpp.quote.MppQuote
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.CardParams as PaymentCardParams
import com.welrivex.yourparkingspace.domain.payments.ExpressCard
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import com.welrivex.yourparkingspace.domain.usecase.GetMppQuote
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.PurchaseMppSpace
import com.welrivex.yourparkingspace.domain.usecase.mpp.GetMppTariff
import com.welrivex.yourparkingspace.utils.toPounds
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.StringResources
import unnamed.formatDateAlternate

/**
 * Every coroutine here runs in viewModelScope, so all launched jobs, including the long-running
 * auth and quote collectors started from init, are cancelled when the ViewModel is cleared.
 */
class MppCheckoutViewModel(
    private val appState: AppState,
    private val getUserUseCase: GetUser,
    private val getMppTariffUseCase: GetMppTariff,
    private val getMppQuoteUseCase: GetMppQuote,
    private val getCardTokenUseCase: GetCardToken,
    private val getUserVehiclesUseCase: GetUserVehicles,
    private val getVehicleInformationUseCase: GetVehicleInformation,
    private val googlePayProvider: GooglePayProvider,
    private val getPaymentCardsUseCase: GetPaymentCards,
    private val purchaseMppSpaceUseCase: PurchaseMppSpace,
    private val stripeManager: StripeManager,
    private val analyticsManager: AnalyticsManager,
    private val bookingRepository: BookingRepository,
    private val configManager: ConfigManager,
) : ViewModel() {

    /**
     * Written only as a side effect of the vehicleSelection combine lambda, so it changes only
     * while that flow is being collected (generateQuote collects it from init); onBookingSuccess
     * stops early while it is null.
     */
    private var selectedVehicle: Vehicle? = null

    /**
     * Set by onSpaceDetails; while it is null, showPriceAndChargeTimes sends no event.
     */
    private var tariff: MppTariff? = null
    /**
     * Set by makePurchase only after a successful purchase call, read by handleStripePaymentResult
     * and onBookingSuccess, and reset to null after a booking succeeds or onGooglePayError runs.
     */
    private var purchaseRequest: MppPurchaseRequest? = null
    /**
     * Assigned at the start of makePayment; onBookingSuccess reads it, so makePayment must have
     * run before any purchase completes, or the lateinit read throws.
     */
    private lateinit var currentPaymentMethod: PaymentMethod

    /**
     * A default Channel has no buffer, so send suspends until the UI receives the event;
     * receiveAsFlow hands each event to one collector only.
     */
    private val events = Channel<MppState>()
    val eventFlow: Flow<MppState> = events.receiveAsFlow()

    /**
     * Set true when a payment starts; the error paths in makePurchase, payWithCardExpress and
     * onGooglePayError set it back to false.
     */
    private val _isProcessing = MutableStateFlow(false)
    val isProcessing: StateFlow<Boolean> = _isProcessing

    /**
     * Null while logged in; otherwise holds the express User whose email, mobile, VRN and consent
     * are edited through the update helpers below.
     */
    val user = MutableStateFlow<User?>(null)

    /**
     * Turns the express user's vehicle VRN into a nullable string, with an empty VRN mapped to
     * null so vehicleSelection treats it as absent.
     */
    private val userVrn: Flow<String?> = VrnFlow(user)
    /**
     * True exactly when user is null, which is the logged-in case set by observeLoginStatus.
     */
    val isLoggedIn: Flow<Boolean> = user.map { it == null }

    // Express user used before any details have been entered
    private val emptyExpressUser = User("", "", ExpressVehicle(""), false)

    /**
     * Null means nothing is selected yet; fetchVehicles and updateSelectedVehicle write it, and
     * buildPurchaseRequest prefers its VRN over the express user's.
     */
    private val selectedVehicleFlow = MutableStateFlow(null as Vehicle?)
    /**
     * Null means vehicles are still loading; fetchVehicles emits null before each fetch, and an
     * express session gets an empty list.
     */
    private val vehiclesFlow = MutableStateFlow(null as List<Vehicle>?)

    /**
     * Branch order matters. For example, an express user with VRN "AB12" and an empty list gets
     * ExpressVehicle, because the vrn check comes before the empty check. With a blank VRN the
     * same user gets NoVehicles(false).
     */
    val vehicleSelection: Flow<VehicleState> = combine(
        selectedVehicleFlow,
        vehiclesFlow,
        userVrn
    ) { selected, vehicles, vrn ->
        val state = when {
            // An express session gets an empty list instead of a fetch.
            vehicles == null -> VehicleState.Loading
            vrn != null -> VehicleState.ExpressVehicle(vrn)
            // isGuestUser() is false whenever a non-null express user supplied the empty list, and
            // true for a logged-in account with no vehicles.
            vehicles.isEmpty() -> VehicleState.NoVehicles(isGuestUser())
            selected != null -> VehicleState.SelectedVehicle(
                selected.vrn,
                selected.makeModelText,
                vehicles = vehicles
            )
            else -> VehicleState.Loading
        }
        // The selected vehicle is looked up again by VRN in the list, so edits made through
        // updateVehicle reach the purchase. An express state is converted with toVehicle instead,
        // and any other state clears the field.
        selectedVehicle = (state as? VehicleState.SelectedVehicle)
            ?.let { selectedState -> selectedState.vehicles.find { it.vrn == selectedState.vrn } }
            ?: (state as? VehicleState.ExpressVehicle)?.toVehicle()
        state
    }

    /**
     * Null until the Google Pay readiness callback answers; until then paymentMethods emits an
     * empty list.
     */
    private val googlePayAvailable = MutableStateFlow<Boolean?>(null)
    private val savedCardsFlow = MutableStateFlow<List<Card>>(emptyList())
    private val expressCardsFlow = MutableStateFlow<PaymentMethod.PayByCardExpress?>(null)

    /**
     * Rebuilds the payment tray whenever readiness, saved cards or the express card changes. The
     * order and content come from configManager.paymentTrayOrderMpp.
     */
    val paymentMethods: Flow<List<PaymentMethod>> = combine(
        googlePayAvailable,
        savedCardsFlow,
        expressCardsFlow
    ) { isGooglePayAvailable, cards, express ->
        isGooglePayAvailable?.let {
            configManager.paymentTrayOrderMpp.getMethodList(
                cards.map { PaymentMethod.PayByCard(it) }.reversed().sortedByDescending { it.card.default },
                express,
                it,
                false,
            )
        } ?: emptyList()
    }

    /**
     * Holds only an explicit user choice; addCard and addExpressCard also write it so a newly
     * added method becomes the selection.
     */
    private val selectedPaymentMethodFlow = MutableStateFlow<PaymentMethod?>(null)

    /**
     * Falls back to the first tray entry while nothing is chosen, and emits null while the tray is
     * empty.
     */
    val selectedPaymentMethod = combine(
        paymentMethods,
        selectedPaymentMethodFlow
    ) { options, selected -> selected ?: options.firstOrNull() }

    /**
     * Null until onSpaceDetails loads a tariff; retrieveQuote and buildPurchaseRequest do nothing
     * while it is null.
     */
    private val _bookingInfo = MutableStateFlow(null as MppSessionState?)
    val bookingInfo: StateFlow<MppSessionState?> = _bookingInfo

    /**
     * Reset to IdleState at the start of each quote fetch, so a purchase cannot be built from an
     * outdated quote while a new one loads.
     */
    private val _quote = MutableStateFlow<CheckoutState>(CheckoutState.IdleState)
    val quote: StateFlow<CheckoutState> = _quote

    /**
     * The extra products sent with the purchase; an empty set is sent as null.
     */
    private val _selectedProducts = MutableStateFlow(emptySet<MppProduct>())
    val selectedProducts: StateFlow<Set<MppProduct>> = _selectedProducts.asStateFlow()

    /**
     * Both calls only launch collectors. Auth state feeds vehicles and cards, and the quote
     * collector waits on booking info and vehicle state.
     */
    init {
        observeLoginStatus()
        generateQuote()
    }

    private fun observeLoginStatus() {
        viewModelScope.launch {
            // collectLatest cancels an unfinished card or vehicle fetch when the login state
            // changes again, so results for an old session are dropped.
            appState.authFlow.collectLatest { loggedIn ->
                user.value = if (loggedIn) null else emptyExpressUser
                setupPaymentMethods(loggedIn)
                // An express session gets an empty list rather than null, so vehicleSelection can
                // leave Loading and use the express VRN.
                if (loggedIn) fetchVehicles() else vehiclesFlow.emit(emptyList())
            }
        }
    }

    fun onSpaceDetails(spaceDetails: MppSpaceDetails) {
        viewModelScope.launch {
            // When this gives null, the launch ends and booking info stays null, so no quote is
            // ever requested.
            val spaceTariff = retryUntilSuccess {
                getMppTariffUseCase.execute(spaceDetails.spaceId)
            } ?: return@launch
            tariff = spaceTariff
            // Falls back to a single 60 minute option when no durations are valid for the day;
            // the first option is preselected.
            val durations = spaceTariff.validDurationsForDay(computeDayOfWeekIndex()).ifEmpty { listOf(60) }
            // Setting booking info starts the quote collector in generateQuote, which needs a
            // VRN-bearing vehicle state as well.
            _bookingInfo.value = MppSessionState(
                spaceDetails.spaceId,
                spaceDetails.title,
                spaceDetails.geoData.toLatLng(),
                spaceDetails.siteId.toString(),
                durations.first(),
                durations
            )
            // Reads bookingInfo, which was set on the line above.
            sendBookNowAnalytics()
        }
    }

    fun onVrnEntered(vrn: String) {
        // With no express user (the logged-in case), the VRN is looked up and sent as a
        // VehicleDetails event. Otherwise it is stored on the express user, which changes
        // vehicleSelection and so requests a new quote.
        if (isGuestUser()) findVehicle(vrn) else updateExpressUserVrn(vrn = vrn)
    }

    /**
     * An empty VRN maps to null in userVrn, so the vehicle state falls back to NoVehicles and no
     * new quote is fetched.
     */
    fun clearExpressVehicle(): Job {
        return viewModelScope.launch {
            updateExpressUserVrn("")
        }
    }

    /**
     * Logs a payment success with the parking type fixed to HOURLY and bookingAmount passed in
     * three argument positions.
     */
    fun trackBookingAnalytics(
        paymentMethod: PaymentType,
        spaceTitle: String,
        spaceId: String,
        spaceLatLng: LatLng?,
        bookingId: String,
        bookingAmount: Double,
        currency: String
    ) {
        val item = BookingAnalyticItem(
            spaceTitle,
            spaceId,
            bookingAmount,
            currency,
            true,
            true
        )
        analyticsManager.logPaymentSuccessEvent(
            bookingId,
            paymentMethod.analyticsType,
            ParkingType.HOURLY,
            0.0,
            bookingAmount,
            null,
            bookingAmount,
            null,
            currency,
            spaceId,
            spaceLatLng?.latitude,
            spaceLatLng?.longitude,
            false,
            listOf(item)
        )
    }

    /**
     * Payment entry point. It records the method, stops an express user without a VRN with a
     * MISSING_VRN message, logs proceed-to-payment, and hands off by method type; any other method
     * type does nothing.
     */
    fun makePayment(
        quote: MppQuote,
        method: PaymentMethod,
        activity: FragmentActivity,
        fragment: Fragment,
    ) {
        viewModelScope.launch {
            // Set before the VRN check, so even an attempt stopped there replaces the recorded
            // method.
            currentPaymentMethod = method
            val expressUser = user.value
            if (expressUser != null && expressUser.vehicle.vrn.isEmpty()) {
                events.send(MppState.ResourceMessage(StringResources.MISSING_VRN))
                return@launch
            }
            sendProceedToPaymentAnalytics(method.type(), quote)
            when (method) {
                // Only opens the sheet; the result comes back through onGooglePaySuccess or
                // onGooglePayError.
                PaymentMethod.GooglePay -> {
                    googlePayProvider.showGooglePaymentSheet(
                        activity,
                        quote.getTotalAmountPounds(),
                        Currency(),
                    )
                }
                is PaymentMethod.PayByCard -> {
                    payWithCard(fragment, method.card)
                }
                is PaymentMethod.PayByCardExpress -> {
                    payWithCardExpress(fragment, method.card.cardParams)
                }
                else -> Unit
            }
        }
    }

    /**
     * Account card flow. The fetched account user supplies id, email and mobile (empty when
     * missing), and the saved card id becomes the method id.
     */
    private fun payWithCard(fragment: Fragment, card: Card) {
        viewModelScope.launch {
            _isProcessing.emit(true)
            val user = retryUntilSuccess { getUserUseCase.execute() } ?: return@launch
            val request = buildPurchaseRequestWithCard(
                user.id,
                user.email,
                user.mobile ?: "",
                card.id
            ) ?: return@launch
            makePurchase(fragment, request)
        }
    }

    /**
     * Express card flow. The express user is read before launching, so nothing happens with no
     * express user. The card is tokenised first, and the request carries no user id.
     */
    private fun payWithCardExpress(fragment: Fragment, cardParams: CardParams) {
        val user = user.value ?: return
        viewModelScope.launch {
            _isProcessing.emit(true)
            val token = fetchExpressCardToken(cardParams)
            // A missing token ends the attempt with a generic error and clears the processing
            // flag.
            if (token == null) {
                events.send(MppState.ResourceMessage(StringResources.GENERIC_ERROR))
                _isProcessing.emit(false)
                return@launch
            }
            val request = buildPurchaseRequestWithToken(
                null,
                user.email,
                user.mobile,
                token,
            ) ?: return@launch
            makePurchase(fragment, request)
        }
    }

    fun selectPaymentMethod(method: PaymentMethod) {
        viewModelScope.launch {
            selectedPaymentMethodFlow.emit(method)
        }
    }

    /**
     * Changing the duration changes bookingInfo, which makes the quote collector fetch a new
     * quote.
     */
    fun updateDuration(minutes: Int) {
        viewModelScope.launch {
            _bookingInfo.update { spaceInfo ->
                spaceInfo?.copy(durationInMins = minutes)
            }
        }
    }

    /**
     * Uses the default time zone through Date and SimpleDateFormat. For example, Sunday gives 7,
     * which becomes 0, and Wednesday gives 3, which stays 3.
     */
    private fun computeDayOfWeekIndex(): Int {
        // "u" gives 1 (Monday) to 7 (Sunday); Sunday is mapped to 0
        val dayOfWeek = SimpleDateFormat("u").format(Date()).toInt()
        return if (dayOfWeek == 7) 0 else dayOfWeek
    }

    /**
     * Selects the last vehicle of the refreshed list instead of the default one.
     */
    fun getNewlyAddedVehicle() {
        viewModelScope.launch {
            fetchVehicles(selectNewlyAdded = true)
        }
    }

    private fun buildPurchaseRequestWithCard(
        userId: Int?,
        email: String?,
        mobile: String?,
        cardId: Int
    ): MppPurchaseRequest? =
        buildPurchaseRequest(userId = userId, email = email, mobile = mobile, methodId = cardId)

    private fun buildPurchaseRequestWithToken(
        userId: Int?,
        email: String?,
        mobile: String?,
        token: String?
    ): MppPurchaseRequest? =
        buildPurchaseRequest(userId = userId, email = email, mobile = mobile, methodToken = token)

    /**
     * Replaces only the client secret and intent id inside the nested payment data; method id,
     * token, amount and quote id are kept.
     */
    private fun MppPurchaseRequest.withPaymentIntent(
        clientSecret: String?,
        intentId: String?
    ): MppPurchaseRequest =
        copy(
            payment = payment.copy(
                paymentMethodData = payment.paymentMethodData.copy(
                    clientSecret = clientSecret,
                    intentId = intentId,
                )
            )
        )

    /**
     * Gives null when booking info is missing, when the quote is not a QuoteState, or when neither
     * the selected vehicle nor the express user has a VRN. An express VRN that is empty but not
     * null still passes.
     */
    private fun buildPurchaseRequest(
        userId: Int?,
        email: String?,
        mobile: String?,
        sessionId: String? = null,
        methodId: Int? = null,
        methodToken: String? = null,
        clientSecret: String? = null,
        intentId: String? = null
    ): MppPurchaseRequest? {
        val spaceInfo = _bookingInfo.value ?: return null
        val quote = (_quote.value as? CheckoutState.QuoteState)?.quote ?: return null
        val vrn = selectedVehicleFlow.value?.vrn
            ?: user.value?.vehicle?.vrn
            ?: return null
        // The amount is taken from the quote in pence; only the id or token argument given by the
        // caller is set, and the rest stay null.
        val payment = MppPaymentRequest(
            quote.id,
            quote.totalAmountPence,
            paymentMethod = "stripe",
            paymentMethodData = ApiMppPaymentData(
                methodId,
                methodToken,
                clientSecret,
                intentId
            )
        )
        return MppPurchaseRequest(
            quote.startDate.formatDateAlternate(),
            quote.endDate.formatDateAlternate(),
            vrn,
            spaceInfo.locationId,
            spaceInfo.locationName,
            spaceInfo.siteId,
            sessionId,
            payment,
            ApiMppUser(
                userId,
                email.orEmpty(),
                mobile.orEmpty()
            ),
            _selectedProducts.value.toList().takeIf { it.isNotEmpty() }
        )
    }

    fun showVehicleSelectionDialog(options: List<VehicleOption>): Job {
        return viewModelScope.launch {
            events.send(MppState.VehicleOptions(options))
        }
    }

    fun showDurationDialog(currentDuration: Int, validDurations: List<Int>): Job {
        return viewModelScope.launch {
            events.send(MppState.DurationChoice(currentDuration, validDurations))
        }
    }

    fun toAddPaymentMethod(): Job {
        return viewModelScope.launch {
            events.send(MppState.AddPaymentMethod(isGuestUser()))
        }
    }

    /**
     * Replaces the vehicle with the same id; a null list (still loading) stays null.
     */
    fun updateVehicle(vehicle: Vehicle) {
        viewModelScope.launch {
            vehiclesFlow.update { vehicles -> vehicles?.map { if (it.id == vehicle.id) vehicle else it } }
        }
    }

    fun updateSelectedVehicle(vehicle: Vehicle) {
        viewModelScope.launch {
            selectedVehicleFlow.emit(vehicle)
        }
    }

    /**
     * Sends nothing until onSpaceDetails has stored a tariff.
     */
    fun showPriceAndChargeTimes(spaceTitle: String): Job {
        return viewModelScope.launch {
            tariff?.let { tariff -> events.send(MppState.TariffDetails(spaceTitle, tariff)) }
        }
    }

    /**
     * With no express user, null is emitted again and nothing changes.
     */
    fun updateExpressUserMarketingConsent(marketingConsent: Boolean): Job {
        return viewModelScope.launch {
            user.emit(user.value?.copy(marketingConsentGiven = marketingConsent))
        }
    }

    /**
     * Appends the card to the tray list and selects it right away.
     */
    fun addCard(card: Card) {
        viewModelScope.launch {
            savedCardsFlow.update { it + card }
            selectedPaymentMethodFlow.emit(PaymentMethod.PayByCard(card))
        }
    }

    /**
     * There is only one express card slot, so a new card replaces any earlier one, and it becomes
     * the selection.
     */
    fun addExpressCard(cardParams: CardParams, email: String, phone: String) {
        viewModelScope.launch {
            updateExpressUserDetails(email = email, mobile = phone)
            val card = ExpressCard(cardParams)
            expressCardsFlow.emit(PaymentMethod.PayByCardExpress(card))
            selectedPaymentMethodFlow.emit(PaymentMethod.PayByCardExpress(card))
        }
    }

    /**
     * Passing false keeps the vehicle but clears its default flag on the copy; passing true leaves
     * it as it is.
     */
    fun setVehicleSelected(isSelected: Boolean) {
        viewModelScope.launch {
            selectedVehicleFlow.update { vehicle ->
                if (isSelected) vehicle else vehicle?.copy(default = false)
            }
        }
    }

    /**
     * Logs the reservation first, then needs both selectedVehicle and the stored purchaseRequest
     * before it stores the booking and sends PurchaseSuccess.
     */
    private fun onBookingSuccess(mppPurchaseDetails: MppPurchaseDetails) {
        viewModelScope.launch {
            sendSpaceReservedAnalytics(mppPurchaseDetails)
            val vehicle = selectedVehicle ?: return@launch
            val request = purchaseRequest
            if (request == null) {
                purchaseRequest = null
                return@launch
            }

            val card = (currentPaymentMethod as? PaymentMethod.PayByCard)?.card
            val expressCard = (currentPaymentMethod as? PaymentMethod.PayByCardExpress)?.card
            // Card details come from whichever card type was used; Google Pay leaves both last
            // four and brand null.
            val lastFour = card?.last4 ?: expressCard?.cardParams?.last4
            val brand =
                card?.brand ?: expressCard?.cardParams?.brand?.code
            val savedUser = getUserUseCase.execute()

            // Uses the account email when the user fetch succeeds, otherwise the express user's
            // email, and an empty string when neither exists.
            val email: String? =
                (savedUser as? Result.Success<com.welrivex.yourparkingspace.domain.account.User>)?.value?.email
                    ?: user.value?.email

            bookingRepository.storeBooking(mppPurchaseDetails.toBooking(), email ?: "")

            events.send(
                MppState.PurchaseSuccess(
                    mppPurchaseDetails,
                    currentPaymentMethod.type(),
                    lastFour,
                    brand,
                    request.payment.amount.toPounds(),
                    vehicle,
                    user.value?.run {
                        // Set only in an express session; for a logged-in account user is null, so
                        // this value is null.
                        ExpressUser(
                            this.email,
                            this.mobile
                        )
                    },
                    _bookingInfo.value?.latLng
                )
            )
            purchaseRequest = null
        }
    }

    /**
     * Returns without any event when payment data, the token or its id is missing.
     */
    fun onGooglePaySuccess(
        fragment: Fragment,
        paymentData: PaymentData?
    ) {
        if (paymentData == null) return
        val data = JSONObject(paymentData.toJson())
        val token = Token.fromJson(JSONObject(GooglePayPaymentUtils.getTokenFromPayment(data))) ?: return
        val tokenId = token.id ?: return

        viewModelScope.launch {
            _isProcessing.emit(true)
            // A non-null user (express session) takes email and phone from the Google Pay data and
            // stores them on the express user; otherwise the account user is fetched.
            val (id, email, mobile) =
                if (!isGuestUser()) {
                    val email = GooglePayPaymentUtils.getEmailFromPayment(data)
                    val mobile = GooglePayPaymentUtils.getPhoneNumberFromPayment(data) ?: ""
                    updateExpressUserDetails(
                        email = email,
                        mobile = mobile,
                    )
                    Triple(null, email, mobile)
                } else {
                    val user = retryUntilSuccess { getUserUseCase.execute() } ?: return@launch
                    Triple(user.id, user.email, user.mobile ?: "")
                }

            val request = buildPurchaseRequestWithToken(
                userId = id,
                email = email,
                mobile = mobile,
                token = tokenId,
            ) ?: return@launch

            makePurchase(fragment, request)
        }
    }

    /**
     * Also used by handleStripePaymentResult when Stripe gives no response, so it clears the
     * stored request and the processing flag in both cases.
     */
    fun onGooglePayError() {
        purchaseRequest = null
        viewModelScope.launch {
            events.send(MppState.ResourceError(StringResources.GOOGLE_PAY_ERROR))
            _isProcessing.emit(false)
        }
    }

    /**
     * Sends the stored request again with the intent secret and id; does nothing when no request
     * was stored.
     */
    fun handleStripePaymentResult(requestCode: Int, data: Intent?, fragment: Fragment) {
        viewModelScope.launch {
            stripeManager.handlePaymentIntentResult(requestCode, data)?.let { stripeResponse ->
                val request = purchaseRequest?.withPaymentIntent(
                    stripeResponse.paymentIntentClientSecret,
                    stripeResponse.paymentIntentId,
                ) ?: return@launch
                makePurchase(fragment, request)
            } ?: onGooglePayError()
        }
    }

    /**
     * collectLatest cancels an unfinished quote fetch when booking info or the vehicle changes, so
     * only the newest inputs produce a quote.
     */
    fun generateQuote() {
        viewModelScope.launch {
            // The vehicle state is combined as the quote's vrn source; its lambda also updates
            // selectedVehicle, which the purchase reads.
            combine(
                _bookingInfo,
                vehicleSelection
            ) { info, vehicle ->
                info.combine(vehicle)
            }.collectLatest { (spaceInfo, vehicle) ->
                retrieveQuote(spaceInfo, vehicle)
            }
        }
    }

    /**
     * Does nothing without booking info. Otherwise it resets the quote to idle and requests one
     * for the location, VRN and session start and end.
     */
    private suspend fun retrieveQuote(quoteInput: MppSessionState?, vehicle: VehicleState?) {
        if (quoteInput == null) {
            return
        }

        _quote.emit(CheckoutState.IdleState)

        // A quote needs a VRN; other vehicle states (or none) stop here
        val vrn = when (vehicle) {
            is VehicleState.ExpressVehicle -> vehicle.vrn
            is VehicleState.SelectedVehicle -> vehicle.vrn
            else -> return
        }

        when (val quoteResult =
            getMppQuoteUseCase.execute(quoteInput.locationId, vrn, quoteInput.getStartDate(), quoteInput.getEndDate())) {
            is Result.Success -> quoteResult.value?.let { _quote.emit(CheckoutState.QuoteState(it)) }
            is Result.Error -> _quote.emit(CheckoutState.ErrorState((quoteResult.type as? ErrorWithMessage)?.message))
        }
    }

    fun updateExpirySmsSelectedState(isChecked: Boolean) {
        val selectedProducts = _selectedProducts.value

        // Set semantics: adding ExpirySms twice keeps one entry, and removing it when absent has
        // no effect.
        _selectedProducts.value =
            if (isChecked) {
                selectedProducts + ExpirySms
            } else {
                selectedProducts - ExpirySms
            }
    }

    private suspend fun getUserVehicles(): Result<List<Vehicle>> {
        return getUserVehiclesUseCase.execute()
    }

    private suspend fun getVehicleInformation(vrm: String): Result<VehicleData> {
        return getVehicleInformationUseCase.execute(vrm)
    }

    /**
     * Pairs the two values so the collector can destructure them.
     */
    private fun <T, U> T.combine(other: U) = Pair(this, other)

    private suspend fun setupPaymentMethods(isLoggedIn: Boolean) {
        // Availability arrives through the callback, which fills googlePayAvailable and lets
        // paymentMethods leave its empty state.
        googlePayProvider.checkGooglePayReadiness { available: Boolean -> googlePayAvailable.value = available }
        // Only a logged-in session loads saved cards; an express session gets an empty list.
        val cards = if (!isLoggedIn) emptyList() else {
            retryUntilSuccess { getPaymentCardsUseCase.execute() }.orEmpty()
        }
        savedCardsFlow.emit(cards)
    }

    /**
     * The request is stored only on success. When no further action is needed the booking
     * completes at once; otherwise it waits for handleStripePaymentResult, which rebuilds from the
     * stored request.
     */
    private suspend fun makePurchase(
        fragment: Fragment,
        purchaseRequest: MppPurchaseRequest
    ) {
        val result = purchaseMppSpaceUseCase.execute(
            fragment,
            purchaseRequest
        )
        when (result) {
            is Result.Success -> {
                this@MppCheckoutViewModel.purchaseRequest = purchaseRequest
                if (result.value?.requiresAction == false) {
                    result.value?.purchaseDetails?.let { onBookingSuccess(it) }
                }
            }
            is Result.Error -> {
                val message = when (val type = result.type) {
                    is ErrorWithMessage -> MppState.TextMessage(type.message)
                    else -> MppState.ResourceMessage(StringResources.GENERIC_ERROR)
                }
                events.send(message)
                // Only the error path clears the processing flag here.
                _isProcessing.emit(false)
            }
        }
    }

    private suspend fun fetchVehicles(selectNewlyAdded: Boolean = false) {
        // Emitting null first shows Loading, and emitting the selection before the list stops
        // vehicleSelection from pairing the new list with an old selection.
        vehiclesFlow.emit(null)
        val vehicles = retryUntilSuccess { getUserVehicles() }.orEmpty()
        val selected = if (selectNewlyAdded) vehicles.lastOrNull() else vehicles.findDefaultVehicle()
        selectedVehicleFlow.emit(selected)
        vehiclesFlow.emit(vehicles)
    }

    /**
     * Picks the vehicle flagged default, otherwise the first one; an empty list gives null.
     */
    private fun List<Vehicle>.findDefaultVehicle(): Vehicle? =
        find { it.default } ?: firstOrNull()

    @OptIn(DelicateCardDetailsApi::class)
    private suspend fun fetchExpressCardToken(cardParams: CardParams): String? {
        // The express card's Stripe details are handed to the token call field by field.
        val result = getCardTokenUseCase.execute(
            with(cardParams) { PaymentCardParams(number, expMonth, expYear, cvc.orEmpty()) }
        )
        return (result as? Result.Success)?.value
    }

    /**
     * Sends nothing when the lookup gives null.
     */
    private fun findVehicle(vrn: String): Job {
        return viewModelScope.launch {
            val vehicleData = retryUntilSuccess { getVehicleInformation(vrn) } ?: return@launch
            events.send(MppState.VehicleDetails(vehicleData, vrn))
        }
    }

    /**
     * Changes only an existing express user; with none, user stays null.
     */
    private fun updateExpressUserDetails(email: String, mobile: String): Job =
        viewModelScope.launch {
            this@MppCheckoutViewModel.user.update { it?.copy(email = email, mobile = mobile) }
        }

    private fun updateExpressUserVrn(vrn: String): Job =
        viewModelScope.launch {
            this@MppCheckoutViewModel.user.update {
                it?.copy(
                    vehicle = ExpressVehicle(vrn)
                )
            }
        }

    /**
     * True when no express user exists, which is the logged-in state set by observeLoginStatus.
     */
    fun isGuestUser() = user.value == null

    /**
     * Fills the shared proceedToPaymentEvent object first, then logs it; the vehicle text is empty
     * when nothing is selected.
     */
    private fun sendProceedToPaymentAnalytics(paymentType: PaymentType, quote: MppQuote) {
        analyticsManager.proceedToPaymentEvent.apply {
            currency = quote.currency
            value = quote.getTotalAmountPounds()
            this.paymentType = paymentType.analyticsType.altValue
            vehicle = selectedVehicleFlow.value?.getCombinedVehicleText().orEmpty()
            items = listOf(buildBookingAnalyticItem(quote))
        }
        analyticsManager.logProceedToPayment()
    }

    private fun buildBookingAnalyticItem(quote: MppQuote): BookingAnalyticItem {
        // Title and id fall back to empty strings before booking info is loaded.
        val title = _bookingInfo.value?.locationName ?: ""
        val id = _bookingInfo.value?.locationId ?: ""
        return BookingAnalyticItem(
            title,
            id,
            quote.getTotalAmountPounds(),
            quote.currency,
            true,
            true
        )
    }

    private fun sendSpaceReservedAnalytics(purchaseDetails: MppPurchaseDetails) {
        // Uses the amount actually charged from the purchase details, converted from pence with
        // toPounds.
        val totalAmount = purchaseDetails.amountCharged.toPounds()
        val item = BookingAnalyticItem(
            purchaseDetails.location.name,
            purchaseDetails.location.publicId,
            totalAmount,
            purchaseDetails.currency,
            true,
            true
        )
        analyticsManager.logBookingReservedEvent(
            BookingReservedEvent(
                totalAmount,
                item = item
            )
        )
    }

    private fun sendBookNowAnalytics() {
        (bookingInfo.value ?: return).let {
            analyticsManager.logBookNowEvent(
                BookNowEvent(
                    "MPP Checkout",
                    isShortTerm = true,
                    bookingAnalyticItem = it.getBookingAnalyticItem()
                )
            )
        }
    }

    companion object

    /**
     * A hand-built mapping flow: each User is passed through VrnCollector, so collecting it
     * collects the source flow.
     */
    class VrnFlow(private val state: Flow<User?>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            return state.collect(VrnCollector(collector))
        }
    }

    private class VrnCollector(private val collector: FlowCollector<String?>) : FlowCollector<User?> {
        override suspend fun emit(value: User?) {
            // A null user, vehicle or VRN gives null, and so does an empty VRN.
            collector.emit(value?.vehicle?.vrn?.ifEmpty { null })
        }
    }

    /**
     * Maps each User to its marketing consent flag, or to null when there is no user.
     */
    class MarketingConsentFlow(private val state: Flow<User?>) : Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            return state.collect(MarketingConsentCollector(collector))
        }
    }

    private class MarketingConsentCollector(private val collector: FlowCollector<Boolean?>) : FlowCollector<User?> {
        override suspend fun emit(value: User?) {
            collector.emit(value?.marketingConsentGiven)
        }
    }
}
