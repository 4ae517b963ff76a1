/*
 * Drives a confirm-and-pay booking screen. It holds the space, quote and reservation request,
 * shows the available payment methods and runs the chosen payment through PurchaseSpaces.
 * initViewModel must run first, because spaceDetails and reservationRequest are lateinit and every
 * payment path reads them. makePayment stores a PaymentEvent and sends it down one route: Google
 * Pay, PayPal via Braintree, a saved card, an express card token or no payment. A response with no
 * reservation ids goes straight to sendBookingSuccessEvent. A response with reservation ids is
 * kept in currentPaymentEvent until handleStripePaymentResult finishes the booking, while results
 * reach the UI through the event channel and the loading flow.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentData
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.payment.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PaymentEvent
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.ShortTermSession
import com.welrivex.yourparkingspace.app.presentation.common.payment.success.BookingConfirmationFragment
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import com.welrivex.yourparkingspace.common.analytics.models.BookingReservedEvent
import com.welrivex.yourparkingspace.common.analytics.models.ParkingType
import com.welrivex.yourparkingspace.common.analytics.models.PaymentSuccessEvent
import com.welrivex.yourparkingspace.data.location.CurrentLocationProvider
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayPaymentUtils
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider
import com.welrivex.yourparkingspace.data.space.api.models.ApiRequestProduct
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.CardPurchaseResponse
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.ExpressCard
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces
import com.stripe.android.model.Token
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Every collaborator is passed in through the constructor. The location provider is used only to
 * add location text to the payment-success analytics event.
 */
class ConfirmAndPayViewModel(
    private val getPaymentCards: GetPaymentCards,
    private val googlePayProvider: GooglePayProvider,
    private val purchaseSpaces: PurchaseSpaces,
    private val braintreeProvider: BraintreeProvider,
    private val getBraintreeToken: GetBraintreeToken,
    private val analyticsManager: AnalyticsManager,
    private val currentLocationProvider: CurrentLocationProvider
) : ViewModel() {
    /**
     * Stays null until initViewModel emits. The analytics helpers, rentalType and
     * sendBookingSuccessEvent all treat null as "not set up yet", returning early or falling back
     * to defaults.
     */
    private val _screenState = MutableStateFlow<ScreenState?>(null)
    val screenState = _screenState.asStateFlow()

    /**
     * The Channel is created with default capacity (rendezvous), so each send suspends until a
     * collector takes the event. receiveAsFlow hands each event to only one collector.
     */
    private val _event = Channel<Event>()
    val event = _event.receiveAsFlow()

    /**
     * Each request sets this true before it starts. Error paths set it false again, but success
     * paths that return early leave it true.
     */
    private val _loading = MutableStateFlow(false)
    val loading: Flow<Boolean> = _loading

    /**
     * Set by makePayment and filled in with reservation ids, and for token payments the token,
     * when a payment still needs Stripe confirmation. Error paths set it to null.
     * sendBookingSuccessEvent and handleStripePaymentResult do nothing while it is null.
     */
    private var currentPaymentEvent: PaymentEvent? = null

    /**
     * Reading this before initViewModel throws UninitializedPropertyAccessException.
     */
    private lateinit var spaceDetails: SpaceDetails

    /**
     * Holds the products taken from the quote. updateExpressUserDetails replaces it with copies
     * that carry new guest contact details.
     */
    private lateinit var reservationRequest: ReservationRequest

    private var promoCode: String? = null

    /**
     * Decides which card type sendBookingSuccessEvent reads the card brand and last four digits
     * from. It also decides whether Google Pay contact details overwrite the guest user on the
     * request.
     */
    private var loggedIn: Boolean = false

    // Payment methods
    private val _hasGooglePay = MutableStateFlow<Boolean?>(null)
    private val _cards = MutableStateFlow<List<Card>>(emptyList())
    /**
     * Emits null until Google Pay readiness is known. After that it lists Google Pay first when
     * available, then each saved card, and ends with PayPal. For example, no Google Pay and two
     * cards gives [PayByCard(a), PayByCard(b), PayPal].
     */
    private val paymentMethods: Flow<List<PaymentMethod>?> =
        combine(_hasGooglePay, _cards) { hasGooglePay, cards ->
            hasGooglePay?.let { googlePayAvailable ->
                buildList {
                    if (googlePayAvailable) add(PaymentMethod.GooglePay)
                    cards.forEach { add(PaymentMethod.PayByCard(it)) }
                    add(PaymentMethod.PayPal)
                }
            }
        }
    /**
     * Written only as a side effect of the selectedPaymentMethod combine, so it stays empty until
     * that flow is collected. showPaymentMethodSelectionDialog sends whatever list was stored
     * last.
     */
    private var paymentOptions: List<PaymentOption> = emptyList()

    // Labels the option that will be selected
    private val _selectedPaymentMethod = MutableStateFlow<PaymentMethod?>(null)
    /**
     * Picks the selected method in this order: an explicit choice, then Google Pay, then the card
     * marked default, then the first entry. With no choice, no Google Pay and cards [a,
     * b(default)], b is chosen. Because the list always ends with PayPal, first() never meets an
     * empty list.
     */
    val selectedPaymentMethod: Flow<PaymentMethod?> =
        combine(paymentMethods, _selectedPaymentMethod) { paymentMethods, selectedMethod ->
            val options =
                selectedMethod ?: paymentMethods?.firstOrNull { it is PaymentMethod.GooglePay }
                ?: paymentMethods?.firstOrNull { (it as? PaymentMethod.PayByCard)?.card?.default == true }
                ?: paymentMethods?.first()

            // Rebuilds the option list each time either input changes and marks exactly the
            // entries that match the resolved choice. While paymentMethods is null, paymentOptions
            // is left as it was.
            paymentMethods?.map { method ->
                val selected = if (options is PaymentMethod.PayByCard) {
                    // Cards are matched by id rather than by equality, because each PayByCard
                    // wrapper in the list is created again on every emission.
                    method is PaymentMethod.PayByCard && method.card?.id == options.card.id
                } else {
                    // GooglePay and PayPal are referenced as single objects elsewhere in this
                    // file, so equality works for them. An express card is never in the list, so
                    // when it is selected no option is marked.
                    options == method
                }

                PaymentOption.from(method, selected)
            }?.let { paymentOptions = it }

            // Returns the resolved method even when it is not in the list, such as an express card
            // chosen through addExpressCard.
            options
        }

    /**
     * Stores the inputs, then emits the screen state and loads payment methods inside one
     * coroutine. The screen state is therefore set before loading turns true.
     */
    fun initViewModel(
        spaceDetails: SpaceDetails,
        vehicleSelectionDetails: VehicleSelectionDetails,
        shortTermParkingSessions: List<ShortTermSession>?,
        longTermParkingDetails: LongTermParkingDetails?,
        bookingQuote: BookingQuote,
        promoCode: String?,
        isLoggedIn: Boolean,
        reservationRequest: ReservationRequest
    ) {
        this.spaceDetails = spaceDetails

        // Each product variant of the quote becomes a request product: its productId plus its key
        // as the variant.
        val requestProducts = bookingQuote.productVariants.map {
            ApiRequestProduct(
                productId = it.productId,
                variant = it.key
            )
        }

        // Replaces only the products on the passed request and keeps every other field as given.
        this.reservationRequest = reservationRequest.copy(
            products = requestProducts
        )

        this.promoCode = promoCode
        this.loggedIn = isLoggedIn

        // Loading is true only while setupPaymentMethods runs, and that can include waiting on
        // repeated card fetches.
        viewModelScope.launch {
            _screenState.emit(
                ScreenState(
                    spaceDetails,
                    vehicleSelectionDetails,
                    shortTermParkingSessions,
                    longTermParkingDetails,
                    bookingQuote,
                    isLoggedIn
                )
            )

            _loading.emit(true)
            setupPaymentMethods(isLoggedIn)
            _loading.emit(false)
        }
    }

    /**
     * Books through the token route, passing the literal strings "null" as biller and "-" as
     * token.
     */
    private suspend fun bookSpaceNoPayment(fragment: Fragment) {
        _loading.emit(true)
        bookSpaceWithToken(fragment, "null", "-")
        _loading.emit(false)
    }

    /**
     * Calls the purchase use case once and maps the Result: success logs the reservation and sends
     * the booking success event built from the returned data. An error clears the payment event
     * and shows the server message when it has one. A thrown exception shows the generic dialog
     * without clearing currentPaymentEvent. Loading is set false on every path.
     */
    @VisibleForTesting
    internal suspend fun bookSpaceWithToken(
        fragment: Fragment,
        biller: String,
        token: String,
        deviceData: String? = null
    ) {
        try {
            when (val response =
                purchaseSpaces.bookSpaceWithTokenSuspending(
                    fragment,
                    spaceDetails.id,
                    biller,
                    token,
                    deviceData,
                    reservationRequest
                )) {
                is Result.Success -> {
                    logBookingReserved()
                    sendBookingSuccessEvent(response.value.data)
                }
                is Result.Error -> {
                    // Clearing the event here means any later sendBookingSuccessEvent for this
                    // attempt returns without sending anything.
                    currentPaymentEvent = null
                    _event.send(
                        if (response.type is ErrorWithMessage) {
                            Event.ErrorDialogString(text = (response.type as ErrorWithMessage).message)
                        } else {
                            Event.ErrorDialog(R.string.error_toast_create_booking_failed)
                        }
                    )
                }
            }
        } catch (e: Throwable) {
            _event.send(Event.ErrorDialog(R.string.error_toast_create_booking_failed))
        }

        _loading.emit(false)
    }

    /**
     * Builds one analytics item from the space's title, id and currency. isAirportSpace is always
     * false here, whatever the space's airportSpace value is.
     */
    private fun getBookingAnalyticItem(
        isShortTerm: Boolean,
        price: Double?,
        quantity: Int = 1
    ): BookingAnalyticItem {
        return BookingAnalyticItem(
            itemName = spaceDetails.title,
            itemId = spaceDetails.id.toString(),
            price = price,
            currency = spaceDetails.currency.value,
            isHourly = isShortTerm,
            isAirportSpace = false,
            quantity = quantity
        )
    }

    /**
     * Hourly bookings give one item per short-term session, using -1.0 when a session has no
     * price, so three sessions give three items of quantity 1. Other bookings give a single item
     * at the quote's booking price. A null state or null session list gives an empty list.
     */
    private val bookingAnalyticItems: List<BookingAnalyticItem>
        get() = _screenState.value?.let { state ->
            if (rentalType == RentalType.HOURLY) {
                state.shortTermParkingSessions?.map {
                    getBookingAnalyticItem(
                        true,
                        it.priceAmount ?: -1.0
                    )
                }
            } else {
                listOf(getBookingAnalyticItem(false, state.bookingQuote.bookingPriceAmount))
            }
        } ?: emptyList()

    /**
     * Nothing is logged before the screen state exists. Only MONTHLY counts as not hourly here, so
     * every non-long-term quote is logged as hourly.
     */
    private fun logBookingReserved() {
        val state = _screenState.value ?: return

        val isHourly = rentalType != RentalType.MONTHLY
        val bookingPriceAmount = state.bookingQuote.bookingPriceAmount
        val serviceFeeAmount = state.bookingQuote.serviceFeeAmount

        // The item comes from a function called on SpaceDetails, not from the private
        // getBookingAnalyticItem in this class.
        analyticsManager.logBookingReservedEvent(
            BookingReservedEvent(
                bookingPriceAmount = bookingPriceAmount,
                serviceFeeAmount = serviceFeeAmount,
                item = spaceDetails.getBookingAnalyticItem(bookingPriceAmount, isHourly),
                currency = spaceDetails.currency.value
            )
        )
    }

    /**
     * Fills the event returned by initProceedToPaymentEvent and then asks the manager to log it.
     * billingInterval is set only for monthly rentals, and is 0 when there are no long-term
     * details.
     */
    private fun logProceedToPayEvent(method: PaymentType, quote: BookingQuote) {
        val state = _screenState.value ?: return

        analyticsManager
            .initProceedToPaymentEvent()
            .apply {
                vehicle = state.vehicleSelectionDetails.vehicle?.combinedVehicleText.orEmpty()
                if (rentalType == RentalType.MONTHLY) {
                    billingInterval = state.longTermParkingDetails?.billingInterval ?: 0
                }
                this.value = quote.bookingPriceAmount
                this.serviceFee = quote.serviceFeeAmount
                this.coupon = promoCode
                this.airportSpace = spaceDetails.airportSpace
                this.currency = spaceDetails.currency.value
                this.paymentType = method.analyticsType.altValue
                this.items = bookingAnalyticItems
            }
            .also { analyticsManager.logProceedToPayment() }
    }

    /**
     * Suspends while the location text is fetched, then logs the payment success with it.
     */
    suspend fun logPaymentSuccessEvent() {
        analyticsManager.logPaymentSuccessEvent(currentLocationProvider.getLocationText())
    }

    /**
     * Clears the pending payment so no success event can follow, then shows a toast.
     */
    fun onGooglePayError() {
        currentPaymentEvent = null
        viewModelScope.launch {
            _event.send(Event.ErrorToast(R.string.google_pay_error))
        }
    }

    /**
     * Takes the payment token JSON out of the Google Pay response and parses it as a Stripe token
     * to get its id. If paymentData or the token id is null, nothing is sent and loading is not
     * changed.
     */
    fun onGooglePaySuccess(fragment: Fragment, paymentData: PaymentData?) {
        if (paymentData != null) {
            val paymentJson = JSONObject(paymentData.toJson())
            val paymentMethodToken = GooglePayPaymentUtils.getTokenFromPayment(paymentJson)
            val stripeToken = Token.fromJson(JSONObject(paymentMethodToken))?.id
            // Guests get the email and phone from Google Pay written onto the request, with an
            // empty string when there is no phone. This happens only if the request already has a
            // user.
            if (!loggedIn) {
                updateExpressUserDetails(
                    email = GooglePayPaymentUtils.getEmailFromPayment(paymentJson),
                    mobile = GooglePayPaymentUtils.getPhoneNumberFromPayment(paymentJson) ?: ""
                )
            }

            // The token is charged with biller "stripe". On success the flow either finishes the
            // booking or waits for Stripe confirmation, following the same rules as the card and
            // express-card paths.
            stripeToken?.let {
                viewModelScope.launch {
                    _loading.emit(true)
                    when (val response = makeTokenPayment(fragment, "stripe", it)) {
                        is Result.Success -> {
                            logBookingReserved()
                            // An empty reservationIds list means the booking is complete.
                            // Otherwise the ids and token are saved so handleStripePaymentResult
                            // can confirm them later.
                            if (response.value.reservationIds.isEmpty()) {
                                sendBookingSuccessEvent(response.value.bookings)
                            } else {
                                currentPaymentEvent = currentPaymentEvent?.copy(
                                    reservationIds = response.value.reservationIds,
                                    token = it
                                )
                            }
                            // Returning here skips the loading reset below, so the spinner stays
                            // on after a success.
                            return@launch
                        }
                        is Result.Error -> {
                            currentPaymentEvent = null
                            _event.send(
                                if (response.type is ErrorWithMessage) {
                                    Event.ErrorDialogString(text = (response.type as ErrorWithMessage).message)
                                } else {
                                    Event.ErrorDialog(R.string.error_toast_create_booking_failed)
                                }
                            )
                        }
                    }
                    _loading.emit(false)
                }
            }
        }
    }

    // Transaction
    private suspend fun makeCardPayment(
        fragment: Fragment,
        cardId: Long
    ): Result<CardPurchaseResponse> {
        // Charges a saved card by its id for this space, using the stored reservation request.
        return purchaseSpaces.makeCardPaymentSuspending(
            fragment = fragment,
            spaceId = spaceDetails.id,
            paymentId = cardId,
            reservationRequest = reservationRequest
        )
    }

    private suspend fun makeTokenPayment(
        fragment: Fragment,
        biller: String,
        token: String
    ): Result<CardPurchaseResponse> {
        // Charges a payment token with the given biller for this space, using the stored
        // reservation request.
        return purchaseSpaces.makeTokenPaymentSuspending(
            fragment = fragment,
            spaceId = spaceDetails.id,
            biller = biller,
            token = token,
            reservationRequest = reservationRequest
        )
    }

    /**
     * Readiness arrives through a callback. Until it fires, paymentMethods stays null and no
     * options are built. Guests get no saved cards, while logged-in users get the card list
     * fetched through retryUntilSuccess.
     */
    private suspend fun setupPaymentMethods(loggedIn: Boolean) {
        googlePayProvider.checkGooglePayReadiness { _hasGooglePay.value = it }
        _cards.emit(
            if (!loggedIn) {
                emptyList()
            } else {
                retryUntilSuccess { getPaymentCards.executeSuspending() }
            }
        )
    }

    /**
     * Fills the event returned by initPaymentSuccessEvent and returns it, or returns null before
     * the screen state exists. A discount string that does not parse as a number leaves
     * discountAmount unset.
     */
    private fun updatePaymentSuccessAnalyticsEvent(
        payMethod: PaymentType,
        bookingId: Long
    ): PaymentSuccessEvent? {
        val state = _screenState.value ?: return null
        val isHourly = rentalType == RentalType.HOURLY
        val discount = state.bookingQuote.discountAmount?.toDoubleOrNull()

        return analyticsManager.initPaymentSuccessEvent().apply {
            this.transactionId = bookingId.toString()
            paymentMethod = payMethod.analyticsType
            bookingType = if (isHourly) ParkingType.HOURLY else ParkingType.MONTHLY
            serviceFee = state.bookingQuote.serviceFeeAmount
            paymentAmount = state.bookingQuote.totalDueAmount
            coupon = promoCode
            value = state.bookingQuote.bookingPriceAmount
            discount?.let {
                this.discountAmount = it
            }
            currency = spaceDetails.currency.value
            this.spaceId = spaceDetails.id.toString()
            this.spaceLat = spaceDetails.location?.latitude
            this.spaceLong = spaceDetails.location?.longitude
            airportSpace = spaceDetails.airportSpace
            items = bookingAnalyticItems
        }
    }

    /**
     * PreBookLongTerm maps to MONTHLY. Every other booking type, and a missing screen state, maps
     * to HOURLY.
     */
    private val rentalType
        get() = if (_screenState.value?.bookingQuote?.bookingType == BookingType.PreBookLongTerm) {
            RentalType.MONTHLY
        } else {
            RentalType.HOURLY
        }

    /**
     * Pays with a saved card. When the response carries reservation ids, only the ids are stored,
     * because confirmation later uses the card id and not a token.
     */
    private fun payWithCard(fragment: Fragment, card: Card) {
        viewModelScope.launch {
            // Send network request to purchase reservations
            _loading.emit(true)

            when (val result = makeCardPayment(fragment, card.id)) {
                is Result.Success -> {
                    logBookingReserved()
                    when {
                        result.value.reservationIds.isEmpty() -> sendBookingSuccessEvent(result.value.bookings)
                        else -> {
                            currentPaymentEvent = currentPaymentEvent?.copy(
                                reservationIds = result.value.reservationIds
                            )
                        }
                    }
                    return@launch
                }

                is Result.Error -> {
                    currentPaymentEvent = null
                    _event.send(
                        if (result.type is ErrorWithMessage) {
                            Event.ErrorDialogString(text = (result.type as ErrorWithMessage).message)
                        } else {
                            Event.ErrorDialog(R.string.error_toast_create_booking_failed)
                        }
                    )
                }
            }

            _loading.emit(false)
        }
    }

    /**
     * Pays with an express card's token. Any reservation ids are stored together with the token,
     * because confirmation for express cards needs the token again.
     */
    private fun payWithExpressCardToken(
        fragment: Fragment,
        biller: String,
        token: String
    ) {
        viewModelScope.launch {
            // Send network request to purchase reservations
            _loading.emit(true)
            when (val response = makeTokenPayment(
                fragment = fragment,
                biller = biller,
                token = token
            )) {
                is Result.Success -> {
                    logBookingReserved()
                    when {
                        response.value.reservationIds.isEmpty() -> sendBookingSuccessEvent(response.value.bookings)
                        else -> {
                            currentPaymentEvent = currentPaymentEvent?.copy(
                                reservationIds = response.value.reservationIds,
                                token = token
                            )
                        }
                    }
                    return@launch
                }

                is Result.Error -> {
                    currentPaymentEvent = null
                    _event.send(
                        if (response.type is ErrorWithMessage) {
                            Event.ErrorDialogString(text = (response.type as ErrorWithMessage).message)
                        } else {
                            Event.ErrorDialog(R.string.error_toast_create_booking_failed)
                        }
                    )
                }
            }

            _loading.emit(false)
        }
    }

    /**
     * Turns loading on and starts the Braintree PayPal checkout. Loading goes off only when the
     * checkout-details callback runs. The booking itself is made later by
     * checkForAndHandlePayPalResult.
     */
    private fun payWithPayPal(activity: FragmentActivity, price: Double, isHourly: Boolean) {
        viewModelScope.launch {
            _loading.emit(true)
            braintreeProvider.startPaypalCheckoutPaymentFlow(
                activity = activity,
                price = price,
                currency = spaceDetails.currency,
                isHourly = isHourly,
                payPalCheckoutDetailsCallback = { _loading.value = false }
            )
        }
    }

    /**
     * Returns the launched Job. Nothing is sent when there is no pending payment event or no
     * screen state.
     */
    private fun sendBookingSuccessEvent(bookings: List<Booking>) = viewModelScope.launch {
        val paymentEvent = currentPaymentEvent ?: return@launch

        // Logged-in users take card details from PayByCard, and guests take them from
        // PayByCardExpress. Any other pairing, such as a logged-in user paying with Google Pay,
        // gives (null, null), which is sent as empty strings.
        val (cardLast4, cardBrand) = if (loggedIn) {
            (paymentEvent.paymentMethod as? PaymentMethod.PayByCard)?.card
                ?.let { it.last4 to it.brand }
        } else {
            (paymentEvent.paymentMethod as? PaymentMethod.PayByCardExpress)?.card
                ?.let { it.last4 to it.brand }
        } ?: (null to null)

        val state = _screenState.value ?: return@launch
        val bookingQuote = state.bookingQuote
        val longTermParkingDetails = _screenState.value?.longTermParkingDetails

        // Long-term details are built only for PreBookLongTerm quotes that have long-term parking
        // details. For example, a pre-discount total of 120.0 with 100.0 due shows 120.0 as the
        // total and 20.0 saved. With no pre-discount total, 100.0 is shown and 0.0 saved.
        val longTermBookingDetails = when {
            _screenState.value == null ||
                longTermParkingDetails == null ||
                bookingQuote.bookingType != BookingType.PreBookLongTerm -> null

            else -> LongTermBookingDetails(
                startDate = longTermParkingDetails.startDate,
                firstBillingDate = longTermParkingDetails.firstBillingDate,
                nextBillingDate = longTermParkingDetails.nextBillingDate,
                bookingPriceAmount = bookingQuote.bookingPriceAmount,
                serviceFeeAmount = bookingQuote.serviceFeeAmount,
                billingInterval = longTermParkingDetails.billingInterval,
                isAbandonedStart = longTermParkingDetails.startDate.before(Date()),
                totalDueAmount = bookingQuote.preDiscountTotalAmount ?: bookingQuote.totalDueAmount,
                totalSavedAmount = bookingQuote.preDiscountTotalAmount?.minus(bookingQuote.totalDueAmount)
                    ?: 0.0
            )
        }

        val analyticsPaymentType = paymentEvent.paymentMethod.type()
        // This local value uses the same rule as the rentalType property but reads the quote
        // captured above.
        val rentalType = if (bookingQuote.bookingType == BookingType.PreBookLongTerm) {
            RentalType.MONTHLY
        } else {
            RentalType.HOURLY
        }

        // Payment-success analytics are filled in only when at least one booking came back, using
        // the first booking's id as the transaction id.
        if (bookings.isNotEmpty()) {
            updatePaymentSuccessAnalyticsEvent(
                payMethod = analyticsPaymentType,
                bookingId = bookings.first().id
            )
        }

        // hasSiteId is true for any nonzero siteId. expressUser is built only when the request
        // carries a user.
        val event = Event.BookingSuccess(
            bookings = bookings,
            rentalType = rentalType,
            longTermBookingDetails = longTermBookingDetails,
            paymentType = analyticsPaymentType,
            cardLast4 = cardLast4.orEmpty(),
            cardBrand = cardBrand.orEmpty(),
            hourlyPriceData = BookingConfirmationFragment.HourlyPriceData(
                price = paymentEvent.amount,
                priceBeforeDiscount = paymentEvent.preDiscountTotal ?: paymentEvent.amount
            ),
            isLoggedIn = loggedIn,
            hasSiteId = spaceDetails.siteId != 0L,
            expressUser = reservationRequest.user?.let {
                ExpressUser(it.email, it.mobile)
            }
        )

        _event.send(event)
    }

    /**
     * One-time UI commands delivered through the event channel.
     */
    sealed class Event {
        class ErrorDialog(@StringRes val stringResId: Int) : Event()
        class ErrorToast(@StringRes val stringResId: Int) : Event()
        class ErrorDialogString(val text: String) : Event()

        class PaymentMethodSelectionDialog(val options: List<PaymentOption>) : Event()

        object PriceGuarantee : Event()
        object ServiceFeeDialog : Event()
        object BillingFrequencyDialog : Event()
        object FirstBillingDateDialog : Event()

        class BookingSuccess(
            val bookings: List<Booking>,
            val rentalType: RentalType,
            val longTermBookingDetails: LongTermBookingDetails?,
            val paymentType: PaymentType,
            val cardLast4: String,
            val cardBrand: String,
            val hourlyPriceData: BookingConfirmationFragment.HourlyPriceData,
            val isLoggedIn: Boolean,
            val hasSiteId: Boolean,
            val expressUser: ExpressUser?
        ) : Event()
    }

    /**
     * An immutable snapshot of what initViewModel was given, which the analytics and success paths
     * read back.
     */
    data class ScreenState(
        val spaceDetails: SpaceDetails,
        val vehicleSelectionDetails: VehicleSelectionDetails,
        val shortTermParkingSessions: List<ShortTermSession>?,
        val longTermParkingDetails: LongTermParkingDetails?,
        val bookingQuote: BookingQuote,
        val isLoggedIn: Boolean
    )

    /**
     * If the request has no user, the copy keeps it null, so the contact details are dropped.
     */
    private fun updateExpressUserDetails(email: String, mobile: String) = viewModelScope.launch {
        reservationRequest = reservationRequest.copy(
            user = reservationRequest.user?.copy(
                email = email,
                mobile = mobile
            )
        )
    }

    /**
     * Entry point for processing payments. Where method is the payment option
     * that the user has explicitly chosen to use.
     */
    fun makePayment(
        quote: BookingQuote,
        method: PaymentMethod,
        activity: FragmentActivity,
        fragment: Fragment
    ) {
        // The whole flow runs in one coroutine, so the no-payment path runs in it directly, while
        // the card, token and PayPal paths start their own coroutines.
        viewModelScope.launch {

            // Starting a payment replaces any earlier pending event, including its reservation ids
            // and token.
            currentPaymentEvent = PaymentEvent(
                amount = quote.totalDueAmount,
                preDiscountTotal = quote.preDiscountTotalAmount,
                paymentMethod = method
            )

            logProceedToPayEvent(method.type(), quote)

            when (method) {
                // Only shows the sheet. The outcome arrives later through onGooglePaySuccess or
                // onGooglePayError.
                PaymentMethod.GooglePay -> {
                    googlePayProvider.showGooglePaymentSheet(
                        activity,
                        quote.totalDueAmount,
                        spaceDetails.currency
                    )
                }

                PaymentMethod.NoPayment -> bookSpaceNoPayment(fragment)

                // PayPal is treated as hourly for any booking type other than PreBookLongTerm.
                PaymentMethod.PayPal ->
                    payWithPayPal(
                        activity,
                        quote.totalDueAmount,
                        quote.bookingType != BookingType.PreBookLongTerm
                    )

                is PaymentMethod.PayByCard -> payWithCard(fragment, method.card)
                is PaymentMethod.PayByCardExpress ->
                    payWithExpressCardToken(
                        fragment,
                        biller = "stripe",
                        token = method.card.token
                    )
            }
        }
    }

    /**
     * Only the method is stored. The selectedPaymentMethod combine recomputes the marked options
     * from it.
     */
    fun updatePaymentMethod(option: PaymentOption) {
        viewModelScope.launch {
            _selectedPaymentMethod.emit(option.paymentMethod)
        }
    }

    /**
     * Each of these dialog requests suspends inside its own coroutine until the UI collects the
     * event.
     */
    fun showFirstBillingDateDialog() = viewModelScope.launch {
        _event.send(Event.FirstBillingDateDialog)
    }

    fun showBillingFrequencyDialog() = viewModelScope.launch {
        _event.send(Event.BillingFrequencyDialog)
    }

    fun showServiceFeeDialog() = viewModelScope.launch {
        _event.send(Event.ServiceFeeDialog)
    }

    fun showPriceGuaranteeDialog() = viewModelScope.launch {
        _event.send(Event.PriceGuarantee)
    }

    /**
     * Sends the last options stored by the selectedPaymentMethod combine, which is empty if that
     * flow has not been collected.
     */
    fun showPaymentMethodSelectionDialog() = viewModelScope.launch {
        _event.send(Event.PaymentMethodSelectionDialog(paymentOptions))
    }

    /**
     * Adds the new card at the end of the list and selects it. Selection is matched by card id, so
     * the new card's entry is the one marked.
     */
    fun addCard(card: Card): Job = viewModelScope.launch {
        _cards.emit(_cards.value + listOf(card))
        _selectedPaymentMethod.emit(PaymentMethod.PayByCard(card))
    }

    /**
     * Stores the guest contact details, then selects an express card built from the given brand,
     * last four digits and token. The card is not added to the payment method list.
     */
    fun addExpressCard(
        email: String,
        phone: String,
        brand: String,
        last4: String,
        token: String
    ) = viewModelScope.launch {
        updateExpressUserDetails(email, phone)
        _selectedPaymentMethod.emit(PaymentMethod.PayByCardExpress(ExpressCard(brand, last4, token)))
    }

    /**
     * On a successful browser return, saves the PayPal contact details, collects Braintree device
     * data, and then books with biller "braintree" and the returned nonce. Loading is cleared if
     * either step fails.
     */
    fun checkForAndHandlePayPalResult(
        activity: FragmentActivity,
        fragment: Fragment
    ) {
        braintreeProvider.handleBrowserSwitchResult(
            activity = activity,
            success = { details ->
                updateExpressUserDetails(details.email, details.phone)
                braintreeProvider.collectDeviceData(
                    activity,
                    onSuccess = { deviceData ->
                        viewModelScope.launch {
                            bookSpaceWithToken(fragment, "braintree", details.nonce, deviceData)
                        }
                    },
                    onError = { _loading.value = false }
                )
            },
            error = { _loading.value = false }
        )
    }

    /**
     * Finishes a payment that needed Stripe confirmation, using the reservation ids stored
     * earlier. Saved cards confirm by card id, while express cards and Google Pay confirm with the
     * stored "stripe" token. Any other method throws inside the launched coroutine.
     */
    fun handleStripePaymentResult(requestCode: Int, data: Intent?) {
        viewModelScope.launch {

            val paymentEvent = currentPaymentEvent ?: return@launch

            val result = when (val method = paymentEvent.paymentMethod) {
                is PaymentMethod.PayByCard ->
                    purchaseSpaces.bookSpaceOnStripePaymentConfirmationSuspending(
                        requestCode,
                        data,
                        spaceId = spaceDetails.id,
                        paymentId = method.card.id,
                        reservationIds = paymentEvent.reservationIds,
                        bookNow = reservationRequest.bookNow,
                        skipAvailability = reservationRequest.skipAvailability
                    )

                is PaymentMethod.PayByCardExpress, PaymentMethod.GooglePay ->
                    purchaseSpaces.bookSpaceOnStripePaymentConfirmationSuspending(
                        requestCode,
                        data,
                        spaceId = spaceDetails.id,
                        biller = "stripe",
                        token = paymentEvent.token,
                        reservationIds = paymentEvent.reservationIds,
                        bookNow = reservationRequest.bookNow,
                        skipAvailability = reservationRequest.skipAvailability
                    )

                else -> {
                    throw Exception("This payment method is not supported yet")
                }
            }

            // A success with no bookings shows the generic error but leaves currentPaymentEvent
            // set. An error clears it. Loading is turned off in both cases.
            when (result) {
                is Result.Success -> {
                    val bookings = result.value.data
                    when {
                        bookings.isNotEmpty() -> sendBookingSuccessEvent(bookings)
                        else -> _event.send(Event.ErrorDialog(R.string.error_toast_create_booking_failed))
                    }
                }
                is Result.Error -> {
                    currentPaymentEvent = null
                    _event.send(
                        if (result.type is ErrorWithMessage) {
                            Event.ErrorDialogString(text = (result.type as ErrorWithMessage).message)
                        } else {
                            Event.ErrorDialog(R.string.error_toast_create_booking_failed)
                        }
                    )
                }
            }

            _loading.emit(false)
        }
    }

    /**
     * Fetches a client token and initialises Braintree with it. Error results and a null token are
     * ignored, and Braintree is left uninitialised.
     */
    fun initBraintree(context: Context) {
        viewModelScope.launch {
            when (val result = getBraintreeToken.execute()) {
                is Result.Success -> {
                    result.value?.let {
                        braintreeProvider.initialise(context, it)
                    }
                }
                else -> {}
            }
        }
    }
}
