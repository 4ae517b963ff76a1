/*
 * Runs the confirm-and-pay step of a parking checkout: it shows the quote, offers payment methods,
 * takes a payment and reports the booking back to the screen. initViewModel must run first,
 * because it sets the space and reservation request that the other methods read, publishes
 * ScreenState and loads the payment methods. makePayment records a PaymentEvent and routes by
 * method to the Google Pay sheet, a saved card, an express card token, PayPal through Braintree,
 * or a booking with no charge. Later results come back through onGooglePaySuccess,
 * handleStripePaymentResult and the setupPayPal callbacks, and a finished purchase ends in
 * onBookingSuccess. The screen gets one-shot ScreenEvents from a channel, while paymentEvent,
 * reservationRequest and the loading flag are shared by all of these paths.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.model.CardParams
import com.stripe.android.model.DelicateCardDetailsApi
import com.stripe.android.model.Token
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.HourlyPriceData
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.LongTermParkingDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.models.VehicleSelectionDetails
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingType
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PaymentEvent
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.ShortTermSession
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.removeProducts
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.GooglePaymentError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.analytics.models.BookingAnalyticItem
import com.welrivex.yourparkingspace.common.analytics.models.BookingReservedEvent
import com.welrivex.yourparkingspace.common.analytics.models.BookingTerm
import com.welrivex.yourparkingspace.common.analytics.models.CompleteCheckoutEvent
import com.welrivex.yourparkingspace.common.analytics.models.ParkingType
import com.welrivex.yourparkingspace.common.analytics.models.PaymentSuccessEvent
import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData
import com.welrivex.yourparkingspace.data.config.models.getMethodList
import com.welrivex.yourparkingspace.data.database.dao.UserBookingDao
import com.welrivex.yourparkingspace.data.database.models.ExpressUserRide
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayPaymentUtils
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.account.ExpressUser
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.express.GetCardToken
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductConfiguration
import com.welrivex.yourparkingspace.domain.common.PaymentOption
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.ExpressCard
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpace
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces
import com.welrivex.yourparkingspace.domain.payments.CardParams as PaymentCardParams
import java.text.NumberFormat
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject

/**
 * The lateinit spaceDetails and reservationRequest are set only by initViewModel, so payment,
 * analytics and PayPal checks that read them depend on it having run.
 */
class ConfirmAndPayViewModel(
    private val getPaymentCards: GetPaymentCards,
    private val googlePayProvider: GooglePayProvider,
    private val purchaseSpaces: PurchaseSpaces,
    private val braintreeProvider: BraintreeProvider,
    private val getBraintreeToken: GetBraintreeToken,
    private val getCardToken: GetCardToken,
    private val analyticsManager: AnalyticsManager,
    private val getUser: GetUser,
    internal val userBookingDao: UserBookingDao,
    private val configManager: ConfigManager,
    private val mainDispatcher: CoroutineDispatcher,
    internal val ioDispatcher: CoroutineDispatcher
): ViewModel() {

    /**
     * Stays null until initViewModel emits, and readers such as trackBookingReserved and
     * makePayment return early while it is null.
     */
    private val _state = MutableStateFlow<ScreenState?>(null)
    val state: StateFlow<ScreenState?> = _state.asStateFlow()

    /**
     * One-shot instructions for the screen, such as dialogs, errors and the final success, sent
     * through the events channel rather than kept in state.
     */
    sealed class ScreenEvent {
        data class ErrorDialog(val errorType: ErrorType): ScreenEvent()
        object PayPalZeroTotal: ScreenEvent()
        class ShowMonthlyPlanInfoDialog(val planType: LtPlanType): ScreenEvent()
        object ShowPriceGuaranteeDialog: ScreenEvent()
        object ShowFirstBillingDateDialog: ScreenEvent()
        object ShowBillingFrequencyDialog: ScreenEvent()
        object ShowServiceFeeDialog: ScreenEvent()
        object ShowArrangementFeeDialog: ScreenEvent()
        object ShowUberQuoteExpiryInfoDialog : ScreenEvent()
        object QuoteExpired : ScreenEvent()
        class PaymentMethodSelectionDialog(val options: List<PaymentOption>) : ScreenEvent()
        // Everything the success screen needs in one event; cardLast4 and cardBrand arrive as
        // empty strings when the card could not be read from the payment method.
        class BookingSuccess(
            val bookings: List<Booking>,
            val rentalType: RentalType,
            val longTermBookingDetails: LongTermBookingDetails?,
            val paymentType: PaymentType,
            val cardLast4: String,
            val cardBrand: String,
            val hourlyPriceData: HourlyPriceData?,
            val isLoggedIn: Boolean,
            val hasSiteId: Boolean,
            val expressUser: ExpressUser?
        ): ScreenEvent()
    }

    /**
     * The quote held here is replaced by onQuoteExpired when the Uber product is dropped, so the
     * screen shows the reduced total.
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
     * A default Channel has no buffer, so each send suspends until the screen collects it, and
     * receiveAsFlow hands each event to a single collector.
     */
    private val _events = Channel<ScreenEvent>()
    val events: Flow<ScreenEvent> = _events.receiveAsFlow()

    /**
     * Set true while a payment or method load is running, and cleared by whichever path finishes
     * the attempt: a result handler, an error or a provider callback.
     */
    internal val _loading = MutableStateFlow(false)
    val loading: Flow<Boolean> = _loading

    /**
     * Null means Google Pay readiness has not yet been reported; the readiness callback in
     * setupPaymentMethods sets it.
     */
    private val _googlePayAvailable = MutableStateFlow<Boolean?>(null)

    /**
     * Saved cards for a logged-in user; addCard appends newly added cards here.
     */
    private val _cards = MutableStateFlow<List<Card>>(emptyList())
    private val payByCards: Flow<List<PaymentMethod.PayByCard>> = _cards.map { cards ->
        cards.map { PaymentMethod.PayByCard(it) }
    }

    /**
     * Holds at most one guest card at a time; addExpressCard replaces any earlier one.
     */
    private val _expressPaymentMethod = MutableStateFlow<PaymentMethod.PayByCardExpress?>(null)

    // Empty until Google Pay availability is known
    val paymentMethods: Flow<List<PaymentMethod>> = combine(
        _googlePayAvailable,
        payByCards,
        _expressPaymentMethod
    ) { available, cards, expressCard ->
        available?.let {
            // The list order comes from the configured payment tray order. This branch runs only
            // after readiness is reported, which happens after initViewModel has set the
            // spaceDetails that isPaypalAllowed reads.
            configManager.paymentTrayOrderStandard.getMethodList(
                cards,
                expressCard,
                it,
                isPaypalAllowed()
            )
        } ?: emptyList()
    }

    /**
     * The user's explicit choice; null means no choice yet, so the first listed method is used.
     */
    internal val _selectedPaymentMethod = MutableStateFlow<PaymentMethod?>(null)

    /**
     * With no explicit choice and methods [A, B], A is offered; an empty list with no choice
     * yields null.
     */
    val selectablePaymentMethod: Flow<PaymentMethod?> = combine(paymentMethods, _selectedPaymentMethod) { methods, selected ->
        selected ?: methods.firstOrNull()
    }

    /**
     * Cleared by onQuoteExpired; a non-null value with a past fare time makes
     * shouldCancelUberPayment true.
     */
    private val _uberQuoteExpiry = MutableStateFlow<UberQuoteExpiryParams?>(null)
    val uberQuoteExpiry = _uberQuoteExpiry.asStateFlow()

    /**
     * Created at the start of makePayment with the amounts and method, and later given
     * reservationIds and a token when a payment must be confirmed. Null means no payment is in
     * progress, and onBookingSuccess and handleStripePaymentResult then do nothing.
     */
    private var paymentEvent: PaymentEvent? = null

    private var isLoggedIn: Boolean = false
    /**
     * Set at the end of initViewModel's coroutine from whether an expiry was supplied;
     * onQuoteExpired does not reset it.
     */
    private var hasUberQuote: Boolean = false

    private lateinit var spaceDetails: SpaceDetails
    private lateinit var reservationRequest: ReservationRequest

    /**
     * Used only as the coupon in analytics events.
     */
    private var promoCode: String? = null

    /**
     * Checked first by every payment result callback. For example, with an Uber quote whose fare
     * expiry was a minute ago it returns true, and the callback clears the payment state instead
     * of booking.
     */
    private fun shouldCancelUberPayment(): Boolean {
        // A missing expiry does not count as expired, so once onQuoteExpired clears it (with the
        // Uber product) the rest of the booking can still be paid.
        val isQuoteInvalid = hasUberQuote && (_uberQuoteExpiry.value?.fareExpiryTime?.before(Date()) ?: false)
        return isQuoteInvalid
    }

    /**
     * Books through the token path with fixed processor and token values when nothing is due;
     * bookSpaceWithToken also clears loading when it finishes.
     */
    internal suspend fun bookSpaceNoPayment(fragment: Fragment) {
        _loading.emit(true)
        bookSpaceWithToken(fragment, "null", "-")
        _loading.emit(false)
    }

    fun clearPaymentState() {
        paymentEvent = null
        _loading.value = false
    }

    /**
     * Sends the reservation with a provider token. Any exception thrown while purchasing or
     * handling success becomes a generic PurchaseSpace.Failed dialog, and loading is cleared
     * whatever the outcome. deviceData is only supplied on the Braintree path.
     */
    internal suspend fun bookSpaceWithToken(
        fragment: Fragment,
        paymentProcessor: String,
        paymentToken: String,
        deviceData: String? = null
    ) {
        kotlin.runCatching {
            when (val result = purchaseSpaces.bookSpaceWithToken(
                fragment,
                spaceDetails.id,
                paymentProcessor,
                paymentToken,
                deviceData.orEmpty(),
                reservationRequest
            )) {
                is Result.Success -> {
                    // The reservation is logged before the success event, which onBookingSuccess
                    // sends later from its own coroutine.
                    trackBookingReserved()
                    // onBookingSuccess launches and returns at once; it does nothing if
                    // paymentEvent has already been cleared.
                    onBookingSuccess(result.value!!.data)
                }
                is Result.Error -> {
                    // Clearing the event ends this attempt, so later callbacks for it are ignored.
                    paymentEvent = null
                    _events.send(ScreenEvent.ErrorDialog(result.type))
                }
            }
        }.getOrElse {
            _events.send(ScreenEvent.ErrorDialog(PurchaseSpace.Failed))
        }

        _loading.emit(false)
    }

    /**
     * Drops the current attempt and shows the Google Pay error; the event is sent from a coroutine
     * because the channel send suspends.
     */
    fun onGooglePayError() {
        paymentEvent = null

        viewModelScope.launch(mainDispatcher) {
            _events.send(ScreenEvent.ErrorDialog(GooglePaymentError))
        }
    }

    /**
     * Called with the Google Pay sheet result. An expired Uber quote cancels before the payload is
     * read, and a null response is ignored. The Stripe token id is parsed out of the payload's
     * token JSON and used to book with the stripe processor.
     */
    fun onGooglePaySuccess(fragment: Fragment, paymentResponse: PaymentData?) {
        if (shouldCancelUberPayment()) {
            clearPaymentState()
            return
        }

        paymentResponse ?: return

        val jsonReponse = JSONObject(paymentResponse.toJson())
        val paymentData = GooglePayPaymentUtils.getTokenFromPayment(jsonReponse)
        val paymentId = Token.fromJson(JSONObject(paymentData))?.id

        // Guests have no account contact, so the email and phone from the Google Pay payload are
        // written into the reservation user before booking.
        if (!isAllowedLogin()) {
            val email = GooglePayPaymentUtils.getEmailFromPayment(jsonReponse)
            val phone = GooglePayPaymentUtils.getPhoneNumberFromPayment(jsonReponse).orEmpty()
            updateUserContact(email = email, mobile = phone)
        }

        viewModelScope.launch(mainDispatcher) {
            bookSpaceWithToken(fragment, "stripe", paymentId.orEmpty())
        }
    }

    /**
     * Removes the Uber product from both the request to be sent and the displayed quote so the two
     * agree, using a currency formatter for the space's currency. Clearing the expiry makes
     * shouldCancelUberPayment false, so the rest of the booking can still be paid.
     */
    fun onQuoteExpired(): Job = viewModelScope.launch(mainDispatcher) {
        reservationRequest = reservationRequest.copy(
            products = reservationRequest.products.filter {
                it.key != ApiResponseProductData.ProductKind.UBER_PARK_AND_GO.key
            }
        )
        _state.update { state ->
            state?.copy(
                bookingQuote = state.bookingQuote.removeProducts(
                    ApiResponseProductData.ProductKind.UBER_PARK_AND_GO.key,
                    NumberFormat.getCurrencyInstance(spaceDetails.currency.toJavaLocale())
                )
            )
        }

        _uberQuoteExpiry.value = null
        _events.send(ScreenEvent.QuoteExpired)
    }

    /**
     * Pays with a saved card. An empty reservationIds list means the booking is complete;
     * otherwise the ids are kept in paymentEvent for handleStripePaymentResult and loading stays
     * on until that result arrives.
     */
    private suspend fun payWithSavedCard(fragment: Fragment, cardId: Long) {
        when (val result = purchaseSpaces.makeCardPayment(
            fragment,
            spaceDetails.id,
            cardId,
            reservationRequest
        )) {
            is Result.Success -> {
                trackBookingReserved()

                if (result.value!!.reservationIds.isEmpty()) {
                    onBookingSuccess(result.value!!.bookings)
                } else {
                    paymentEvent = paymentEvent?.copy(reservationIds = result.value!!.reservationIds)
                }
            }
            is Result.Error -> {
                paymentEvent = null
                _events.send(ScreenEvent.ErrorDialog(result.type))
                _loading.emit(false)
            }
        }
    }

    /**
     * Pays with a guest card. A total of zero or less, for example after a full discount, books
     * with no charge. Otherwise the card is turned into a token first, and a failure there shows
     * GetCardToken.Failed. A pending confirmation stores both the reservation ids and the token
     * for handleStripePaymentResult.
     */
    private fun payWithExpressCardToken(
        fragment: Fragment,
        paymentProcessor: String,
        expressCard: ExpressCard
    ) {
        viewModelScope.launch(mainDispatcher) {
            val bookingQuote = state.value?.bookingQuote ?: return@launch

            // Reads the quote at launch time, so a quote reduced by onQuoteExpired is used.
            if (bookingQuote.totalDueAmount <= 0) {
                bookSpaceNoPayment(fragment)
                return@launch
            }

            _loading.emit(true)
            val token = getExpressCardToken(expressCard) ?: kotlin.run {
                paymentEvent = null
                _events.send(ScreenEvent.ErrorDialog(GetCardToken.Failed))
                _loading.emit(false)
                return@launch
            }

            when (val result = purchaseSpaces.makeTokenPayment(
                fragment,
                spaceDetails.id,
                paymentProcessor,
                token,
                reservationRequest
            )) {
                is Result.Success -> {
                    trackBookingReserved()

                    if (result.value!!.reservationIds.isEmpty()) {
                        onBookingSuccess(result.value!!.bookings)
                    } else {
                        paymentEvent = paymentEvent?.copy(reservationIds = result.value!!.reservationIds, token = token)
                    }
                }
                is Result.Error -> {
                    paymentEvent = null
                    _events.send(ScreenEvent.ErrorDialog(result.type))
                    _loading.emit(false)
                }
            }
        }
    }

    /**
     * Starts the Braintree PayPal checkout; the result arrives later through setupPayPal, and the
     * callback passed here only turns loading off.
     */
    private fun payWithPayPal(activity: FragmentActivity, totalInDollars: Double, enableVaulting: Boolean) {
        viewModelScope.launch(mainDispatcher) {
            _loading.emit(true)

            braintreeProvider.startPaypalCheckoutPaymentFlow(
                activity,
                totalInDollars,
                spaceDetails.currency,
                enableVaulting
            ) {
                _loading.value = false
            }
        }
    }

    /**
     * Google Pay readiness is reported through a callback that fills _googlePayAvailable, which
     * makes paymentMethods non-empty. Saved cards are fetched through retryUntilSuccess only for
     * logged-in users, a null result becoming an empty list; guests get no saved cards.
     */
    private suspend fun setupPaymentMethods(isLoggedIn: Boolean) {
        googlePayProvider.checkGooglePayReadiness { _googlePayAvailable.value = it }

        val payByCards = if (isLoggedIn) {
            retryUntilSuccess { getPaymentCards.execute() }.orEmpty()
        } else {
            emptyList()
        }

        _cards.emit(payByCards)
    }

    /**
     * False marks a guest, whose contact details are taken from the payment provider's response.
     */
    private fun isAllowedLogin(): Boolean {
        return isLoggedIn
    }

    /**
     * A null email is stored as an empty string; if the request has no user, the copy leaves it
     * null and nothing changes.
     */
    private fun updateUserContact(email: String?, mobile: String) {
        reservationRequest = reservationRequest.copy(
            user = reservationRequest.user?.copy(
                email = email.orEmpty(),
                mobile = mobile
            )
        )
    }

    /**
     * Overrides the default first-listed method shown by selectablePaymentMethod.
     */
    fun updatePaymentMethod(paymentMethod: PaymentMethod) {
        viewModelScope.launch(mainDispatcher) {
            _selectedPaymentMethod.emit(paymentMethod)
        }
    }

    /**
     * Offers the listed methods in the selection dialog with the shown one marked; cards are
     * matched by id.
     */
    fun showPaymentMethodSelectionDialog(): Job = viewModelScope.launch(mainDispatcher) {
        // Both flows are read once; paymentMethods stays empty until Google Pay readiness is
        // known, so the dialog can then get no options.
        val selected = selectablePaymentMethod.first()
        val options = paymentMethods.first().map { method ->
            val isSelected = if (selected is PaymentMethod.PayByCard) {
                method is PaymentMethod.PayByCard && method.card.id == selected.card.id
            } else {
                method == selected
            }
            PaymentOption.from(method, isSelected)
        }
        _events.send(ScreenEvent.PaymentMethodSelectionDialog(options))
    }

    /**
     * Each dialog launcher sends one event; the launch keeps the suspending channel send off the
     * caller.
     */
    fun showArrangementFeeDialog(): Job = viewModelScope.launch(mainDispatcher) {
        _events.send(ScreenEvent.ShowArrangementFeeDialog)
    }

    fun showBillingFrequencyDialog(): Job = viewModelScope.launch(mainDispatcher) {
        _events.send(ScreenEvent.ShowBillingFrequencyDialog)
    }

    fun showFirstBillingDateDialog(): Job = viewModelScope.launch(mainDispatcher) {
        _events.send(ScreenEvent.ShowFirstBillingDateDialog)
    }

    fun showMonthlyPlanInfoDialog(planType: LtPlanType): Job = viewModelScope.launch(mainDispatcher) {
        _events.send(ScreenEvent.ShowMonthlyPlanInfoDialog(planType))
    }

    fun showPriceGuaranteeDialog(): Job = viewModelScope.launch(mainDispatcher) {
        _events.send(ScreenEvent.ShowPriceGuaranteeDialog)
    }

    fun showServiceFeeDialog(): Job = viewModelScope.launch(mainDispatcher) {
        _events.send(ScreenEvent.ShowServiceFeeDialog)
    }

    fun showUberQuoteExpiryInfoDialog(): Job = viewModelScope.launch(mainDispatcher) {
        _events.send(ScreenEvent.ShowUberQuoteExpiryInfoDialog)
    }

    /**
     * Stores the guest's contact in the reservation request, then makes the new card both the only
     * express method and the selected one.
     */
    fun addExpressCard(cardParams: CardParams, email: String, phone: String): Job = viewModelScope.launch(mainDispatcher) {
        updateUserContact(email, phone)

        val expressCard = ExpressCard(cardParams)

        _expressPaymentMethod.emit(PaymentMethod.PayByCardExpress(expressCard))
        _selectedPaymentMethod.emit(PaymentMethod.PayByCardExpress(expressCard))
    }

    /**
     * Appends without checking for duplicates and selects the new card.
     */
    fun addCard(card: Card): Job = viewModelScope.launch(mainDispatcher) {
        _cards.emit(_cards.value + card)

        _selectedPaymentMethod.emit(PaymentMethod.PayByCard(card))
    }

    /**
     * Builds one analytics item for this space; monthIterations defaults to 1 and the sixth
     * argument is always false here.
     */
    private fun createBookingAnalyticItem(
        isShortTerm: Boolean,
        amount: Double?,
        monthIterations: Int = 1,
        analyticTerm: String? = null
    ): BookingAnalyticItem {
        return BookingAnalyticItem(
            spaceDetails.title,
            spaceDetails.id.toString(),
            amount,
            spaceDetails.currency.value,
            isShortTerm,
            false,
            monthIterations,
            analyticTerm
        )
    }

    /**
     * Hourly quotes give one item per session, a missing session price becoming -1.0: for example,
     * sessions priced 5.0 and null give items of 5.0 and -1.0. Monthly quotes give a single item
     * with the booking price and plan term. No state or no sessions gives an empty list.
     */
    private fun getBookingAnalyticItems(): List<BookingAnalyticItem> {
        val screenState = state.value

        return screenState?.let {
            if (currentRentalType() == RentalType.HOURLY) {
                screenState.shortTermParkingSessions?.map { shortTermSession ->
                    createBookingAnalyticItem(
                        true,
                        shortTermSession.priceAmount ?: -1.0
                    )
                }
            } else {
                listOf(
                    createBookingAnalyticItem(
                        false,
                        screenState.bookingQuote.bookingPriceAmount,
                        analyticTerm = screenState.longTermParkingDetails?.monthlyPlanType?.analyticsTerm
                    )
                )
            }
        } ?: emptyList()
    }

    /**
     * Finishes a booking: it works out the card summary and long-term details, looks up the user,
     * saves the bookings, logs payment success and then sends BookingSuccess. It returns early
     * without a paymentEvent or screen state.
     */
    private fun onBookingSuccess(bookings: List<Booking>): Job = viewModelScope.launch(mainDispatcher) {
        val event = paymentEvent ?: return@launch

        // Logged-in users pay with saved cards, guests with express cards
        val (cardLast4, cardBrand) = if (isLoggedIn) {
            val card = (event.paymentMethod as? PaymentMethod.PayByCard)?.card

            card?.last4 to card?.brand
        } else {
            val card = (event.paymentMethod as? PaymentMethod.PayByCardExpress)?.card

            card?.cardParams?.last4 to card?.cardParams?.brand?.code
        }

        val bookingQuote = state.value?.bookingQuote ?: return@launch
        val longTermParkingDetails = state.value?.longTermParkingDetails

        // Long-term details are built only for a PreBookLongTerm quote with long-term parking
        // details. With a pre-discount total of 120.0 and 100.0 due, the total is 120.0 and the
        // discount 20.0; with no pre-discount total, the total is 100.0 and the discount 0.0. The
        // seventh argument records whether the start date has already passed.
        val buffered = if (
            (longTermParkingDetails) != null &&
            bookingQuote.bookingType == BookingType.PreBookLongTerm
        ) {
            val totalAmountPreDiscount = bookingQuote.preDiscountTotalAmount

            LongTermBookingDetails(
                longTermParkingDetails.startDate,
                longTermParkingDetails.firstBillingDate,
                longTermParkingDetails.nextBillingDate,
                bookingQuote.bookingPriceAmount,
                bookingQuote.serviceFeeAmount,
                longTermParkingDetails.billingInterval,
                longTermParkingDetails.startDate.before(Date()),
                totalAmountPreDiscount ?: bookingQuote.totalDueAmount,
                totalAmountPreDiscount
                    ?.let { it - bookingQuote.totalDueAmount }
                    ?: 0.0,
                bookingQuote.arrangementFeeAmount
            )
        } else null

        // The payment type reported is derived from the method and the total due.
        val paymentTypeOverride = event.paymentMethod.overridePaymentTypeIfNeeded(bookingQuote.totalDueAmount)
        val rentalType = bookingQuote.toRentalType()

        // An account user gives its email and no rides; any other result is treated as a guest,
        // taking the email from the request and the Uber rides from the quote.
        val (email, expressUserRides) = when (val userResult = getUser.execute()) {
            is Result.Success -> {
                userResult.value!!.email to emptyList<ExpressUserRide>()
            }

            else -> {
                reservationRequest.user?.email to getExpressUserRides(bookingQuote)
            }
        }

        // withContext suspends until the save finishes on the IO dispatcher, so the bookings are
        // stored before the success event is sent.
        withContext(ioDispatcher) {
            BookingsSaveCoroutine(this@ConfirmAndPayViewModel, bookings, email, expressUserRides)()
        }

        // The first booking id becomes the analytics transaction id; an empty booking list skips
        // the event.
        if (bookings.isNotEmpty()) {
            createPaymentSuccessEvent(
                paymentTypeOverride,
                bookings.first().id
            )
        }

        // When there is no pre-discount total, the amount is used for both: 8.0 due gives (8.0,
        // 8.0).
        val hourlyPriceData = HourlyPriceData(event.amount, event.preDiscountTotal ?: event.amount)
        // A siteId of 0 is treated as a space with no site.
        val isCompanySpace = spaceDetails.siteId != 0L
        // Built from the reservation user whenever one exists, for logged-in users as well.
        val expressUser = if (reservationRequest.user != null) ExpressUser(reservationRequest.user!!.email, reservationRequest.user!!.mobile) else null

        _events.send(
            ScreenEvent.BookingSuccess(
                bookings = bookings,
                rentalType = rentalType,
                longTermBookingDetails = buffered,
                paymentType = paymentTypeOverride,
                cardLast4 = cardLast4 ?: "",
                cardBrand = cardBrand ?: "",
                hourlyPriceData = hourlyPriceData,
                isLoggedIn = isLoggedIn,
                hasSiteId = isCompanySpace,
                expressUser = expressUser
            )
        )
    }

    /**
     * Handles the Stripe confirmation result for a payment left pending in paymentEvent. Saved
     * cards confirm by card id, while Google Pay and express cards confirm by token with the
     * stripe biller; any other method throws inside the coroutine. A successful result with no
     * bookings shows PurchaseSpace.Failed.
     */
    fun handleStripePaymentResult(resultCode: Int, data: Intent?) {
        if (shouldCancelUberPayment()) {
            clearPaymentState()
            return
        }

        viewModelScope.launch(mainDispatcher) {

            // Without a pending event there is nothing to confirm, and loading is left as it is.
            val event = paymentEvent ?: return@launch
            val result = when (val method = event.paymentMethod) {
                is PaymentMethod.PayByCard -> {
                    purchaseSpaces.bookSpaceOnStripePaymentConfirmation(
                        requestCode = resultCode,
                        data = data,
                        spaceId = spaceDetails.id,
                        cardId = method.card.id.toLong(),
                        reservationIds = event.reservationIds,
                        bookNow = reservationRequest.bookNow,
                        skipAvailability = reservationRequest.skipAvailability
                    )
                }

                PaymentMethod.GooglePay,
                is PaymentMethod.PayByCardExpress -> {
                    purchaseSpaces.bookSpaceOnStripePaymentConfirmation(
                        requestCode = resultCode,
                        data = data,
                        spaceId = spaceDetails.id,
                        biller = "stripe",
                        token = event.token,
                        reservationIds = event.reservationIds,
                        bookNow = reservationRequest.bookNow,
                        skipAvailability = reservationRequest.skipAvailability
                    )
                }
                else -> throw Exception("This payment method is not supported yet")
            }

            // Loading is cleared after any handled result, but onBookingSuccess sends its event
            // from its own coroutine.
            when (result) {
                is Result.Success -> {
                    if (result.value!!.data.isNotEmpty()) {
                        onBookingSuccess(result.value!!.data)
                    } else {
                        _events.send(ScreenEvent.ErrorDialog(PurchaseSpace.Failed))
                    }
                }

                is Result.Error -> {
                    paymentEvent = null
                    _events.send(ScreenEvent.ErrorDialog(result.type))
                }
            }

            _loading.emit(false)
        }
    }

    /**
     * Fetches a client token and initialises Braintree with it; any non-success result leaves
     * Braintree uninitialised.
     */
    fun initBraintree(context: Context) {
        viewModelScope.launch(mainDispatcher) {
            val tokenResult = getBraintreeToken.execute()

            (tokenResult as? Result.Success)?.value?.let { token ->
                braintreeProvider.initialise(context, token)
            }
        }
    }

    /**
     * Must be called before any payment method. The request's products are replaced with the
     * quote's selected variants so that what is sent matches what is shown. In the coroutine,
     * state comes first, then method loading under the loading flag, then checkout analytics, then
     * the Uber expiry. hasUberQuote is set last, so shouldCancelUberPayment stays false until
     * then.
     */
    fun initViewModel(
        spaceDetails: SpaceDetails,
        vehicleSelectionDetails: VehicleSelectionDetails,
        shortTermParkingSessions: List<ShortTermSession>?,
        longTermParkingDetails: LongTermParkingDetails?,
        bookingQuote: BookingQuote,
        promoCode: String?,
        isLoggedIn: Boolean,
        reservationRequest: ReservationRequest,
        uberQuoteExpiry: UberQuoteExpiryParams?
    ) {
        this.spaceDetails = spaceDetails
        this.reservationRequest = reservationRequest
            .copy(products = bookingQuote.selectedProductVariants.map { it.toApiRequestProductVariant() } )
        this.promoCode = promoCode
        this.isLoggedIn = isLoggedIn

        viewModelScope.launch(mainDispatcher) {
            _state.emit(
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

            trackCheckoutComplete()

            _uberQuoteExpiry.emit(uberQuoteExpiry)
            hasUberQuote = uberQuoteExpiry != null
        }
    }

    /**
     * Combines the space's own rule with the location-based PayPal setting and the current rental
     * type.
     */
    private fun isPaypalAllowed(): Boolean {
        return spaceDetails.isPaypalAllowed(
            configManager.usePaypalConfigByLocation,
            currentRentalType()
        )
    }

    /**
     * Only PreBookLongTerm counts as monthly; every other booking type is hourly.
     */
    private fun BookingQuote.toRentalType(): RentalType {
        return if (bookingType == BookingType.PreBookLongTerm) RentalType.MONTHLY
        else RentalType.HOURLY
    }

    /**
     * Falls back to HOURLY before any state is published.
     */
    private fun currentRentalType(): RentalType {
        return state.value?.bookingQuote?.toRentalType() ?: RentalType.HOURLY
    }

    /**
     * Logs the reservation with the booking price and service fee; the plan term is attached only
     * for monthly bookings and nothing is logged without state.
     */
    private fun trackBookingReserved() {
        val bookingState = state.value ?: return
        val quote = bookingState.bookingQuote
        val billAmount = quote.bookingPriceAmount
        val serviceFeeAmount = quote.serviceFeeAmount
        val isShortTerm = currentRentalType() != RentalType.MONTHLY
        val analyticPlanTerm = if (isShortTerm) null
                               else bookingState.longTermParkingDetails?.monthlyPlanType?.analyticsTerm

        val bookingAnalyticItem = spaceDetails.getBookingAnalyticItem(
            billAmount,
            isShortTerm,
            analyticPlanTerm
        )

        analyticsManager.logBookingReservedEvent(
            BookingReservedEvent(
                billAmount,
                serviceFeeAmount,
                bookingAnalyticItem,
                spaceDetails.currency.value
            )
        )
    }

    /**
     * Runs once per initViewModel after the payment methods load; missing quote amounts are
     * reported as 0.0.
     */
    private fun trackCheckoutComplete() {
        val bookingTerm = if (currentRentalType() == RentalType.HOURLY) BookingTerm.SHORT_TERM else BookingTerm.LONG_TERM

        analyticsManager.logCompleteCheckoutEvent(
            CompleteCheckoutEvent(
                state.value?.bookingQuote?.bookingPriceAmount ?: 0.0,
                state.value?.bookingQuote?.serviceFeeAmount ?: 0.0,
                spaceDetails.currency.value,
                spaceDetails.title,
                spaceDetails.id.toString(),
                bookingTerm
            )
        )
    }

    /**
     * The fields are filled on the event object from initProceedToPaymentEvent before
     * logProceedToPayment is called; billingInterval is set only for monthly rentals, defaulting
     * to 0.
     */
    private fun trackProceedToPayment(paymentType: PaymentType, bookingQuote: BookingQuote) {
        val screenState = state.value ?: return

        analyticsManager.initProceedToPaymentEvent().apply {
            vehicle = screenState.vehicleSelectionDetails.vehicle?.getCombinedVehicleText().orEmpty()
            if (currentRentalType() == RentalType.MONTHLY) {
                billingInterval = screenState.longTermParkingDetails?.billingInterval ?: 0
            }
            value = bookingQuote.bookingPriceAmount
            serviceFee = bookingQuote.serviceFeeAmount
            coupon = promoCode
            isAirportSpace = spaceDetails.airportSpace
            currency = spaceDetails.currency.value
            this.paymentType = paymentType.analyticsType.altValue
            items = getBookingAnalyticItems()
        }
        analyticsManager.logProceedToPayment()
    }

    /**
     * The two branches differ only in the parking type. The discount is parsed from the quote's
     * text and left unset when it is not numeric, and the result is null when there is no state.
     */
    private fun createPaymentSuccessEvent(
        payMethod: PaymentType,
        stripeBookingId: Long,
    ): PaymentSuccessEvent? {
        state.value?.let { state ->
            val isShortTerm = currentRentalType() == RentalType.HOURLY
            val bookingQuote = state.bookingQuote
            val discount = bookingQuote.discountAmount?.toDoubleOrNull()

            return if (isShortTerm) {
                analyticsManager.initPaymentSuccessEvent().apply {
                    transactionId = stripeBookingId.toString()
                    paymentMethod = payMethod.analyticsType
                    bookingType = ParkingType.HOURLY
                    serviceFee = bookingQuote.serviceFeeAmount
                    paymentAmount = bookingQuote.totalDueAmount
                    coupon = promoCode
                    value = bookingQuote.bookingPriceAmount
                    if (discount != null) discountAmount = discount
                    currency = spaceDetails.currency.value
                    spaceId = spaceDetails.id.toString()
                    spaceLat = spaceDetails.location?.latitude
                    spaceLong = spaceDetails.location?.longitude
                    isAirportSpace = spaceDetails.airportSpace
                    items = getBookingAnalyticItems()
                }
            } else {
                analyticsManager.initPaymentSuccessEvent().apply {
                    transactionId = stripeBookingId.toString()
                    paymentMethod = payMethod.analyticsType
                    bookingType = ParkingType.MONTHLY
                    serviceFee = bookingQuote.serviceFeeAmount
                    paymentAmount = bookingQuote.totalDueAmount
                    coupon = promoCode
                    value = bookingQuote.bookingPriceAmount
                    if (discount != null) discountAmount = discount
                    currency = spaceDetails.currency.value
                    spaceId = spaceDetails.id.toString()
                    spaceLat = spaceDetails.location?.latitude
                    spaceLong = spaceDetails.location?.longitude
                    isAirportSpace = spaceDetails.airportSpace
                    items = getBookingAnalyticItems()
                }
            }
        }
        return null
    }

    /**
     * Builds one ride for each selected Uber product variant, reading each variant's configuration
     * as an UberRideConfiguration.
     */
    private fun getExpressUserRides(quote: BookingQuote): List<ExpressUserRide> {
        val uberProduct = ApiResponseProductData.ProductKind.UBER_PARK_AND_GO.key

        return quote.selectedProductVariants.filter { it.key == uberProduct }.map { product ->
            val config = product.productConfiguration as ProductConfiguration.UberRideConfiguration

            ExpressUserRide(
                config.pickUpTime,
                config.dropOffState.selectedLocation,
                config.pickUpState.selectedLocation,
                config.selectedRide
            )
        }
    }

    @OptIn(DelicateCardDetailsApi::class)
    private suspend fun getExpressCardToken(expressCard: ExpressCard): String? {
        // The guest's Stripe card details are handed to the token call field by field.
        val cardParams = with(expressCard.cardParams) {
            PaymentCardParams(number, expMonth, expYear, cvc.orEmpty())
        }
        // Any non-success result becomes null, which makes payWithExpressCardToken show
        // GetCardToken.Failed.
        return when (val result = getCardToken.execute(cardParams)) {
            is Result.Success -> result.value
            else -> null
        }
    }

    /**
     * Records the PaymentEvent before routing so that later callbacks can find it, and logs
     * proceed-to-payment with the derived payment type. Google Pay answers through
     * onGooglePaySuccess or onGooglePayError, NoneAvailable does nothing, and PayPal with nothing
     * due sends PayPalZeroTotal instead of opening checkout. Vaulting is requested for every
     * booking type except PreBookLongTerm.
     */
    fun makePayment(paymentMethod: PaymentMethod, activity: FragmentActivity, fragment: Fragment) {
        val screenState = state.value ?: return
        val bookingQuote = screenState.bookingQuote

        viewModelScope.launch(mainDispatcher) {
            paymentEvent = PaymentEvent(
                bookingQuote.totalDueAmount,
                bookingQuote.preDiscountTotalAmount,
                paymentMethod
            )

            trackProceedToPayment(
                paymentType = paymentMethod.overridePaymentTypeIfNeeded(bookingQuote.totalDueAmount),
                bookingQuote = bookingQuote
            )

            when (paymentMethod) {
                PaymentMethod.GooglePay -> {
                    googlePayProvider.showGooglePaymentSheet(
                        activity,
                        bookingQuote.totalDueAmount,
                        spaceDetails.currency
                    )
                }
                PaymentMethod.NoPayment -> {
                    bookSpaceNoPayment(fragment)
                }
                is PaymentMethod.PayByCard -> {
                    payWithCard(fragment, paymentMethod.card)
                }
                is PaymentMethod.PayByCardExpress -> {
                    payWithExpressCardToken(fragment, "stripe", paymentMethod.card)
                }
                PaymentMethod.NoneAvailable -> Unit
                PaymentMethod.PayPal -> {
                    if (bookingQuote.totalDueAmount > 0.0) {
                        payWithPayPal(
                            activity,
                            bookingQuote.totalDueAmount,
                            bookingQuote.bookingType != BookingType.PreBookLongTerm
                        )
                    } else {
                        _events.send(ScreenEvent.PayPalZeroTotal)
                    }
                }
            }
        }
    }

    /**
     * Turns loading on before paying; payWithSavedCard leaves it on while a Stripe confirmation is
     * pending.
     */
    private fun payWithCard(fragment: Fragment, card: Card) = viewModelScope.launch(mainDispatcher) {
        _loading.emit(true)
        payWithSavedCard(fragment, card.id.toLong())
    }

    /**
     * Registers the handler for the PayPal browser return. A null result is ignored, and an
     * expired Uber quote clears the attempt. Guests take their contact details from the PayPal
     * result, a total of zero or less books with no charge, and otherwise device data is collected
     * and the nonce is booked with the braintree processor. Failures in either step turn loading
     * off.
     */
    fun setupPayPal(activity: FragmentActivity, fragment: Fragment) {
        braintreeProvider.handleBrowserSwitchResult(
            activity,
            { success ->
                success ?: return@handleBrowserSwitchResult
                if (shouldCancelUberPayment()) {
                    clearPaymentState()
                    return@handleBrowserSwitchResult
                }

                if (!isAllowedLogin()) {
                    updateUserContact(success.email, success.phone)
                }
                val totalInDollars = state.value?.bookingQuote?.totalDueAmount ?: return@handleBrowserSwitchResult

                if (totalInDollars <= 0.0) {
                    viewModelScope.launch(mainDispatcher) {
                        bookSpaceNoPayment(fragment)
                    }
                } else {
                    braintreeProvider.collectDeviceData(
                        activity,
                        { deviceData ->
                            viewModelScope.launch(mainDispatcher) {
                                bookSpaceWithToken(fragment, "braintree", success.nonce, deviceData)
                            }
                        },
                        {
                            _loading.value = false
                        }
                    )
                }
            },
            {
                _loading.value = false
            },
        )
    }
}
