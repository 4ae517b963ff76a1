/*
 * Runs the confirm-and-pay screen for buying extras on an existing booking. It turns a quote and a
 * payment choice into a purchase request and reports the outcome as one-shot events. initViewModel
 * must run first because it sets the booking, the quote and the payment tray. The chosen method
 * then goes through makePayment to Google Pay, PayPal, a saved card or a no-payment request.
 * Results that come back from Google Pay, PayPal and Stripe re-enter through the handle methods,
 * which all end in purchaseBookingExtras. That method keeps the last request in
 * pendingPurchaseRequest so it can be sent again after Stripe authentication.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.confirm

import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.wallet.PaymentData
import com.stripe.android.model.Token
import com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.models.UberQuoteExpiryParams
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.BookingQuote
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PaymentEvent
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.removeProducts
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData
import com.welrivex.yourparkingspace.data.config.models.getMethodList
import com.welrivex.yourparkingspace.data.payments.StripeManager
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayPaymentUtils
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiProductPurchaseRequest
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.PurchasedProductVariant
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken
import com.welrivex.yourparkingspace.domain.usecase.PurchaseBookingExtras

import java.text.NumberFormat
import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.json.JSONObject

import timber.log.Timber

import unnamed.StringResources

class ConfirmAndPayExtrasViewModel(
    private val getPaymentCards: GetPaymentCards,
    private val googlePayProvider: GooglePayProvider,
    private val braintreeProvider: BraintreeProvider,
    private val getBraintreeToken: GetBraintreeToken,
    private val stripeManager: StripeManager,
    private val purchaseBookingExtras: PurchaseBookingExtras,
    private val configManager: ConfigManager,
) : ViewModel() {
    // The dependency graph provides no dispatcher; the view model works on the main thread.
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /**
     * One-shot outcomes for the screen, sent through eventChannel rather than held as state.
     */
    sealed class Event {
        data class ShowErrorEvent(@StringRes val stringResId: Int) : Event()
        data class PurchaseSuccessEvent(val extras: List<PurchasedProductVariant>) : Event()
        data class CartEmptyEvent(val isCartEmpty: Boolean) : Event()
    }

    /**
     * A default Channel is a rendezvous channel, so send suspends until a collector takes the
     * event, and each event reaches only one collector of eventFlow.
     */
    private val eventChannel = Channel<Event>()
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * True while init or a purchase is in flight. Each path that sets it true needs a matching
     * reset, or the screen stays busy.
     */
    private val processingState = MutableStateFlow(false)
    val processingFlow: Flow<Boolean> = processingState

    // Whether Google Pay is available; null until the availability check answers.
    private val loggedInState = MutableStateFlow<Boolean?>(null)
    private val cardsState = MutableStateFlow<List<Card>>(emptyList())
    /**
     * Stays an empty list until the Google Pay check answers. The lambda reads allowPaypal each
     * time it recomputes, so initViewModel sets that field before building the tray.
     */
    val paymentMethodsFlow = combine(loggedInState, cardsState) { loggedIn, cards ->
        loggedIn?.let {
            // Saved cards are reversed and then sorted by default flag, which is a stable sort.
            // For example, cards [A, B, C] with B as default become [C, B, A] and then [B, C, A],
            // so the default comes first and the rest keep the reversed order.
            val paymentTrayOrderStandard = configManager.paymentTrayOrderStandard

            paymentTrayOrderStandard.getMethodList(
                cards = cards.map { PaymentMethod.PayByCard(it) }
                    .reversed()
                    .sortedByDescending { it.card.default },
                expressCard = null,
                hasGooglePay = it,
                allowPaypal = allowPaypal
            )
        }.orEmpty()
    }

    private val selectedPaymentMethodState = MutableStateFlow<PaymentMethod?>(null)
    /**
     * Falls back in a fixed order: the user's explicit choice, then Google Pay, then the default
     * card, then whatever is first. It emits null when the tray is empty.
     */
    val selectedPaymentMethodFlow = combine(paymentMethodsFlow, selectedPaymentMethodState) { paymentMethods, selected ->
        selected
            ?: paymentMethods.firstOrNull { it is PaymentMethod.GooglePay }
            ?: paymentMethods.firstOrNull { it is PaymentMethod.PayByCard && it.card.default }
            ?: paymentMethods.firstOrNull()
    }
    private var allowPaypal: Boolean = true

    /**
     * Starts as a loading placeholder until initViewModel emits the real quote.
     */
    private val quoteState = MutableStateFlow(BookingQuote.loadingDiscountPlaceholderQuote)
    val quoteFlow: Flow<BookingQuote> = quoteState.asStateFlow()

    private val uberQuoteExpiryState = MutableStateFlow<UberQuoteExpiryParams?>(null)
    val uberQuoteExpiryFlow: Flow<UberQuoteExpiryParams?> = uberQuoteExpiryState.asStateFlow()

    // Keep track of the current payment attempt
    private var paymentEvent: PaymentEvent? = null

    /**
     * Set only by initViewModel. Payment, PayPal and quote-expiry paths read it, so calling them
     * before init throws.
     */
    lateinit var booking: Booking

    /**
     * Holds the request while it is in flight and again after a response that requires action.
     * handleStripePaymentResult reads it to resend the authenticated request.
     */
    private var pendingPurchaseRequest: ApiProductPurchaseRequest? = null

    /**
     * Fixed at init from whether expiry params were passed. Clearing the expiry state later does
     * not reset it.
     */
    private var uberQuoteAvailable: Boolean = false

    fun initViewModel(
        loggedIn: Boolean,
        allowPaypal: Boolean,
        quote: BookingQuote,
        booking: Booking,
        uberQuoteExpiryParams: UberQuoteExpiryParams?
    ) {
        // The booking is assigned before setupPaymentMethods so that later calls can rely on it.
        // The processing flag is cleared once the cards have loaded and the quote is set.
        viewModelScope.launch(mainDispatcher) {
            processingState.emit(true)
            this@ConfirmAndPayExtrasViewModel.allowPaypal = allowPaypal
            this@ConfirmAndPayExtrasViewModel.booking = booking
            setupPaymentMethods(loggedIn)
            quoteState.emit(quote)
            processingState.emit(false)
            uberQuoteExpiryState.emit(uberQuoteExpiryParams)
            uberQuoteAvailable = uberQuoteExpiryParams != null
        }
    }

    fun initBraintree(context: Context) {
        viewModelScope.launch(mainDispatcher) {
            // Any non-success result leaves Braintree uninitialised, and nothing is reported to
            // the screen. A success holding a null token is skipped the same way.
            when (val result = getBraintreeToken.execute()) {
                is Result.Success -> result.value?.let { braintreeProvider.initialise(context, it) }
                else -> Unit
            }
        }
    }

    private suspend fun setupPaymentMethods(loggedIn: Boolean) {
        // The readiness answer arrives through a callback and sets the Google Pay flag directly.
        // The card fetch below goes ahead without waiting for it.
        googlePayProvider.checkGooglePayReadiness {
            loggedInState.value = it
        }

        // A logged-out user gets no saved cards. A null card list from the fetch becomes empty.
        cardsState.emit(if (!loggedIn) {
            emptyList()
        } else {
            retryUntilSuccess { getPaymentCards.execute() }.orEmpty()
        })
    }

    fun addCard(card: Card): Job = viewModelScope.launch(mainDispatcher) {
        // The new card is appended and also made the explicit selection. It therefore wins over
        // the default-card fallback even though the tray lists default cards first.
        cardsState.emit(cardsState.value + listOf(card))
        selectedPaymentMethodState.emit(PaymentMethod.PayByCard(card))
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        viewModelScope.launch(mainDispatcher) {
            selectedPaymentMethodState.emit(paymentMethod)
        }
    }

    /**
     * Starts the purchase of all selected extras
     *
     * @param paymentMethod The desired payment method to use for the purchase
     */
    fun makePayment(
        paymentMethod: PaymentMethod,
        activity: FragmentActivity,
        fragment: ConfirmAndPayExtrasFragment
    ) {
        viewModelScope.launch(mainDispatcher) {
            // Snapshots the due and pre-discount totals together with the method at the moment
            // payment starts.
            paymentEvent = PaymentEvent(quoteState.value.totalDueAmount, quoteState.value.preDiscountTotalAmount, paymentMethod)

            when (paymentMethod) {
                // Google Pay only opens the sheet here. The result comes back through
                // handleGooglePayResult.
                PaymentMethod.GooglePay -> {
                    googlePayProvider.showGooglePaymentSheet(
                        activity,
                        quoteState.value.totalDueAmount,
                        booking.currency
                    )
                }
                is PaymentMethod.PayByCard -> payWithSavedCard(fragment, paymentMethod.card)
                PaymentMethod.PayPal -> payWithPayPal(activity)
                PaymentMethod.NoPayment -> purchaseNoPayment(fragment)
                else -> Unit
            }
        }
    }

    /**
     * Uses the selected product variants' total, not totalDueAmount. The callback only clears the
     * busy flag; the purchase itself starts in checkForAndHandlePayPalResult when the browser
     * switch returns.
     */
    private fun payWithPayPal(activity: FragmentActivity) {
        viewModelScope.launch(mainDispatcher) {
            processingState.emit(true)
            braintreeProvider.startPaypalCheckoutPaymentFlow(
                activity,
                quoteState.value.selectedProductVariantsTotalValue,
                booking.currency,
                booking.isHourly
            ) {
                viewModelScope.launch(mainDispatcher) {
                    processingState.emit(false)
                }
            }
        }
    }

    private fun payWithSavedCard(fragment: Fragment, card: Card) {
        purchaseBookingExtras(fragment, buildCardPurchaseRequest(card))
    }

    private fun purchaseNoPayment(fragment: Fragment) {
        purchaseBookingExtras(fragment, buildNoPaymentRequest())
    }

    /**
     * The card id is converted to Long for the API request.
     */
    private fun buildCardPurchaseRequest(card: Card) = ApiProductPurchaseRequest.CardProductPurchaseRequest(
        products = quoteState.value.selectedProductVariants.map { it.toApiRequestProductVariant() },
        cardId = card.id.toLong()
    )

    /**
     * Used for Google Pay, where the token is the Stripe token id parsed from the payment data.
     */
    private fun buildTokenPurchaseRequest(token: String) = ApiProductPurchaseRequest.TokenProductPurchaseRequest(
        products = quoteState.value.selectedProductVariants.map { it.toApiRequestProductVariant() },
        token = token
    )

    /**
     * biller and token are literal strings here, not Kotlin null. The request uses the same
     * purchase path as paid requests.
     */
    private fun buildNoPaymentRequest() = ApiProductPurchaseRequest.TokenProductPurchaseRequest(
        products = quoteState.value.selectedProductVariants.map { it.toApiRequestProductVariant() },
        biller = "null",
        token = "-"
    )

    /**
     * Drops the recorded attempt and the busy flag without sending any event to the screen.
     */
    private fun clearPendingPayment() {
        paymentEvent = null
        processingState.value = false
    }

    /**
     * Tags the PayPal nonce with the braintree biller and attaches the collected device data,
     * which may be empty.
     */
    private fun buildBraintreeRequest(nonce: String, deviceData: String) = ApiProductPurchaseRequest.TokenProductPurchaseRequest(
        products = quoteState.value.selectedProductVariants.map { it.toApiRequestProductVariant() },
        biller = "braintree",
        token = nonce,
        deviceData = deviceData
    )

    /**
     * Resets only the recorded attempt; the processing flag is left as it is.
     */
    fun onPaymentError() {
        paymentEvent = null

        viewModelScope.launch(mainDispatcher) {
            eventChannel.send(Event.ShowErrorEvent(StringResources.purchaseErrorMessage))
        }
    }

    /**
     * Always false when initViewModel received no expiry params. Otherwise the quote counts as
     * expired once its fare time has passed; cleared params do not count as expired.
     */
    private fun isUberQuoteExpired(): Boolean = uberQuoteAvailable && isFareExpired()

    /**
     * Strips the Uber Park and Go products from the quote, using currency formatting for the
     * booking's locale. Clearing the expiry state afterwards makes later expiry checks return
     * false. The event tells the screen whether the cart is now empty.
     */
    fun onQuoteExpired(): Job = viewModelScope.launch(mainDispatcher) {
        val currencyFormat = NumberFormat.getCurrencyInstance(booking.locale)

        quoteState.update { it.removeProducts(ApiResponseProductData.ProductKind.UBER_PARK_AND_GO.key, currencyFormat) }
        uberQuoteExpiryState.value = null
        eventChannel.send(Event.CartEmptyEvent(quoteState.value.selectedProductVariants.isEmpty()))
    }

    /**
     * Used by every payment path, including the resend after Stripe authentication. Only one
     * request is tracked at a time, so a second call overwrites the first.
     */
    private fun purchaseBookingExtras(fragment: Fragment, request: ApiProductPurchaseRequest) {
        viewModelScope.launch(mainDispatcher) {
            pendingPurchaseRequest = request
            processingState.emit(true)
            val response = purchaseBookingExtras.purchaseExtras(fragment, booking.id, request)
            // Cleared first so that a failed or finished purchase leaves no request behind. Only
            // the requires-action branch restores it.
            pendingPurchaseRequest = null
            when (response) {
                is Result.Success -> {
                    Timber.d("Purchase extras successful")
                    // A null response value counts as not requiring action. It is reported as
                    // success with an empty list of purchased extras.
                    when (response.value?.requiresAction == true) {
                        // Kept so the request can be retried after 3DS authentication
                        true -> {
                            pendingPurchaseRequest = request
                        }
                        false -> {
                            eventChannel.send(Event.PurchaseSuccessEvent(response.value?.data.orEmpty()))
                        }
                    }
                }
                is Result.Error -> {
                    eventChannel.send(Event.ShowErrorEvent(StringResources.purchaseErrorMessage))
                }
            }
            // Runs after every branch, including the requires-action case, so the busy flag drops
            // while authentication is pending.
            processingState.emit(false)
        }
    }

    /**
     * Stripe returns here after authentication. An expired Uber quote abandons the attempt before
     * the intent result is even read.
     */
    fun handleStripePaymentResult(requestCode: Int, data: Intent?, fragment: Fragment) {
        // Little check in case of expiry during payment flow
        if (isUberQuoteExpired()) {
            clearPendingPayment()
            return
        }

        viewModelScope.launch(mainDispatcher) {
            val authentication = stripeManager.handlePaymentIntentResult(requestCode, data)

            // A null authentication from the Stripe manager is treated as a failed payment and
            // shown as the purchase error.
            if (authentication == null) {
                onPaymentError()
                return@launch
            }

            // Without a stored request there is nothing to resend, so the result is dropped
            // without any event.
            val request = pendingPurchaseRequest ?: return@launch
            // Both request types take the authentication response on a copy, which leaves the
            // stored request unchanged. The copy goes back through purchaseBookingExtras and may
            // again require action.
            val authenticatedRequest = when (request) {
                is ApiProductPurchaseRequest.CardProductPurchaseRequest -> {
                    request.copy(authenticationResponse = authentication)
                }
                is ApiProductPurchaseRequest.TokenProductPurchaseRequest -> {
                    request.copy(authenticationResponse = authentication)
                }
            }

            purchaseBookingExtras(fragment, authenticatedRequest)
        }
    }

    /**
     * Call this when the screen resumes after a PayPal browser switch. A null result or an expired
     * Uber quote clears the attempt without an error event.
     */
    fun checkForAndHandlePayPalResult(activity: FragmentActivity, fragment: Fragment) {
        braintreeProvider.handleBrowserSwitchResult(
            activity,
            { success ->
                if (success == null || isUberQuoteExpired()) {
                    clearPendingPayment()
                    return@handleBrowserSwitchResult
                }

                // Device data is collected before the purchase because it goes into the Braintree
                // request. If collection fails, only the busy flag is cleared.
                braintreeProvider.collectDeviceData(activity, { deviceData ->
                    viewModelScope.launch(mainDispatcher) {
                        purchaseBookingExtras(fragment, buildBraintreeRequest(success.nonce, deviceData.orEmpty()))
                    }
                }, {
                    processingState.value = false
                })
            },
            {
                // When the browser-switch result itself fails, only the busy flag is cleared and
                // no error event is sent.
                processingState.value = false
            }
        )
    }

    /**
     * Handle result from Google Pay
     */
    fun handleGooglePayResult(fragment: Fragment, paymentData: PaymentData?) {
        // Little check in case of expiry during payment flow
        if (isUberQuoteExpired()) {
            clearPendingPayment()
            return
        }

        // A null payment or an unreadable token id ends here without any event or change to the
        // busy flag. Otherwise the Google Pay JSON is read for a Stripe token, and its id is sent
        // as a token purchase.
        paymentData?.let {
            val paymentMethodData = JSONObject(it.toJson())
            val tokenData = GooglePayPaymentUtils.getTokenFromPayment(paymentMethodData)
            val token = Token.fromJson(JSONObject(tokenData))?.id

            token?.let { token ->
                purchaseBookingExtras(fragment, buildTokenPurchaseRequest(token))
            }
        }
    }

    /**
     * Compares the expiry time with the current time on each call. A time equal to now does not
     * yet count as expired.
     */
    private fun isFareExpired(): Boolean {
        // A null expiry state does not count as expired, so once onQuoteExpired clears it later
        // payments for the remaining extras go ahead.
        return uberQuoteExpiryState.value?.fareExpiryTime?.before(Date()) ?: false
    }
}
