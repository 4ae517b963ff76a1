/*
 * Drives the flow for extending a booked MPP parking session. initViewModel seeds `sessionState`
 * from the booking and tariff, and it also starts loading payment methods. selectDuration and
 * fetchMppExtensionQuote then turn the chosen length into a server quote. The card and Google Pay
 * paths each build an UpdateMppPurchaseRequest from that quote and the session's end time. When
 * Stripe needs further action, the request waits in `pendingPurchaseRequest` until
 * handleStripePaymentResult finishes it. Screen state flows through `sessionStateFlow`, while
 * one-off outcomes (cancel, expired, paid, error) go through `eventsFlow`.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp.extend

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentData
import com.stripe.android.model.Token
import com.welrivex.yourparkingspace.app.domain.repos.BookingRepository
import com.welrivex.yourparkingspace.auth.domain.models.Result
import unnamed.addMillis
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.data.config.models.getMethodList
import com.welrivex.yourparkingspace.data.date.SystemTimeProvider.Companion.MILLI_PER_MINUTE
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayPaymentUtils
import com.welrivex.yourparkingspace.data.payments.gpay.GooglePayProvider
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.ApiMppPaymentData
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.MppPaymentRequest
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.UpdateMppPurchaseRequest
import com.welrivex.yourparkingspace.domain.account.usecase.GetPaymentCards
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.config.ConfigManager
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchaseDetails
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import com.welrivex.yourparkingspace.domain.usecase.GetMppExtensionQuote
import com.welrivex.yourparkingspace.domain.usecase.UpdateMppPurchase
import com.welrivex.yourparkingspace.utils.toPounds
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import unnamed.StringResources
import unnamed.dayOfWeekIndex
import unnamed.formatDateAlternate

/**
 * The constructor is internal, so code outside this module obtains the view model through a
 * factory or DI rather than constructing it directly.
 */
class MppExtendSessionViewModel internal constructor(
    private val getMppExtensionQuote: GetMppExtensionQuote,
    private val updateMppPurchase: UpdateMppPurchase,
    private val googlePayProvider: GooglePayProvider,
    private val getPaymentCards: GetPaymentCards,
    private val bookingRepository: BookingRepository,
    private val getUser: GetUser,
    private val configManager: ConfigManager
) : ViewModel() {

    // Current booked MPP session details
    private lateinit var originalBookedSessionId: String
    /**
     * Every quote request is built from this original quote id, not from the latest `quoteId`, so
     * each new quote is priced against the booked session.
     */
    private lateinit var originalBookedQuoteId: String

    // The current quote
    private var quoteId: String? = null

    // Request of the pending extension payment, used once the Stripe confirmation returns
    private var pendingPurchaseRequest: UpdateMppPurchaseRequest? = null

    // Current payment method
    private lateinit var currentPaymentMethod: PaymentMethod

    /**
     * Stays null until initViewModel has valid booking data. Most public methods return early
     * while it is null, which also keeps them from reading the lateinit ids before they are set.
     */
    private val sessionState: MutableStateFlow<MppExtendSessionState?> = MutableStateFlow(null)
    val sessionStateFlow: StateFlow<MppExtendSessionState?> = sessionState

    // One-off events for the screen
    private val eventChannel: Channel<ExtendState> = Channel()
    /**
     * The Channel has default (rendezvous) capacity, so each `send` suspends until a collector of
     * this flow takes the event. Each event reaches only one collector.
     */
    val eventsFlow = eventChannel.receiveAsFlow()

    /**
     * A null value means Google Pay readiness has not been reported yet. Until then
     * `paymentMethods` emits an empty list, even if cards are already loaded.
     */
    private val googlePayReadyState = MutableStateFlow<Boolean?>(null)
    private val cardsState = MutableStateFlow<List<Card>>(emptyList())
    /**
     * For saved cards [A, B] where only B is default, reversing gives [B, A]. The stable
     * descending sort then keeps B first, and non-default cards stay in reversed order.
     */
    val paymentMethods: Flow<List<PaymentMethod>> = combine(googlePayReadyState, cardsState) { googlePayReady, cards ->
        googlePayReady ?: return@combine emptyList()
        // The configured order of the payment tray
        val paymentTrayOrder = configManager.paymentTrayOrderMpp

        // Map the saved cards to the payment method class
        val savedPaymentMethods = cards.map { card -> PaymentMethod.PayByCard(card) }

        // Add the saved cards to the payment method list, reversed and with the default card first
        return@combine paymentTrayOrder
            .getMethodList(savedPaymentMethods.reversed().sortedByDescending { it.card.default }, null, googlePayReady, false)
            .orEmpty()
    }

    private val selectedPaymentMethodState = MutableStateFlow<PaymentMethod?>(null)
    /**
     * An explicit user choice wins. Otherwise the fallback is Google Pay, then the default card,
     * then the first listed method, and the result is null when the list is empty.
     */
    val selectedPaymentMethodFlow = combine(paymentMethods, selectedPaymentMethodState) { paymentMethods, selectedPaymentMethod ->
        selectedPaymentMethod ?: paymentMethods.firstOrNull { it is PaymentMethod.GooglePay }
        ?: paymentMethods.firstOrNull { (it as? PaymentMethod.PayByCard)?.card?.default == true }
        ?: paymentMethods.firstOrNull()
    }

    /**
     * If price, end, MPP id or quote id is missing or unparsable, the method returns before
     * setting anything. The screen then stays in its null state.
     */
    fun initViewModel(booking: Booking, mppTariff: MppTariff, spaceDetails: MppSpaceDetails) {

        val price = booking.price?.toDoubleOrNull() ?: return
        val start = booking.start
        val end = booking.end ?: return
        val mppSessionId = booking.mppId ?: return
        val quoteId = booking.mppQuoteId ?: return

        originalBookedSessionId = mppSessionId
        originalBookedQuoteId = quoteId

        viewModelScope.launch {

            // Integer division truncates partial minutes. For example, a 95.5-minute booking
            // counts as 95.
            val bookedDurationMins = ((end.time - start.time) / MILLI_PER_MINUTE).toInt()

            val validDurations = mppTariff.validDurationsForDay(start.dayOfWeekIndex(booking.currency.toJavaLocale()))

            // The interval is the gap between the first two valid durations, so [30, 60, 90] gives
            // 30. A single entry such as [120] is used as both interval and maximum.
            val durationInterval = if (validDurations.size > 1) {
                validDurations[1] - validDurations[0]
            } else {
                validDurations[0]
            }

            // The maximum is the last entry of the tariff's list for that weekday.
            val maxDuration = validDurations.last()

            // Calculate the current session's duration, rounding up to a multiple of the duration interval
            val roundedStartDurationMins = (bookedDurationMins % durationInterval)
                .takeIf { it != 0 }
                ?.let { bookedDurationMins + (durationInterval - it) } ?: bookedDurationMins

            // Rounding example: a booked duration of 95 with an interval of 30 leaves remainder 5,
            // so 95 + 25 = 120. An exact multiple like 90 stays at 90.
            sessionState.emit(
                MppExtendSessionState(
                    locationId = spaceDetails.spaceId,
                    locationName = spaceDetails.title,
                    siteId = spaceDetails.siteId.toString(),
                    start = start,
                    end = end,
                    bookedDurationMins = roundedStartDurationMins,
                    paidPrice = price,
                    // User defaults to the current end time for the extension and the duration
                    selectedDurationMins = roundedStartDurationMins,
                    updatedPrice = price,
                    maxDurationMins = maxDuration,
                    durationInterval = durationInterval,
                    currency = booking.currency
                )
            )

            // Runs only after the session state exists, inside the same coroutine.
            setupPaymentMethods()
        }
    }

    /**
     * Reports cancellation to the screen as a one-off event and does not touch session state.
     */
    fun onParkingDurationClick() {
        viewModelScope.launch {
            eventChannel.send(ExtendState.Cancelled)
        }
    }

    fun selectDuration(selectedDuration: Int) {

        // Update local state for UI to reflect the new extension time
        val currentSession = sessionState.value

        if (currentSession != null) {
            sessionState.update {
                // The end is rebuilt from the original start plus the selected minutes, so picking
                // 120 minutes on a 10:00 start gives an end of 12:00.
                val currentSessionExtension = currentSession.start.addMillis(selectedDuration * MILLI_PER_MINUTE)
                currentSession.copy(end = currentSessionExtension, selectedDurationMins = selectedDuration)
            }
        }

        // Called even when the session is null, in which case the fetch returns at once.
        fetchMppExtensionQuote()
    }

    fun fetchMppExtensionQuote() {
        viewModelScope.launch {
            // The purchase that we modify
            val booking = sessionState.value ?: return@launch

            // The loading flag is cleared at the end on the success and error paths, and also in
            // the null-quote early return.
            sessionState.update { it?.copy(quoteLoading = true) }

            val quoteResult = getMppExtensionQuote.execute(
                originalQuoteId = originalBookedQuoteId,
                newEndDate = booking.end
            )

            when (quoteResult) {
                is Result.Success -> {
                    // A successful but empty quote leaves the price, end and `quoteId` unchanged.
                    val quote = quoteResult.value ?: run {
                        sessionState.update { it?.copy(quoteLoading = false) }
                        return@launch
                    }

                    // If the end dates differ
                    val newEnd = if (quote.endDate == booking.end) {
                        booking.end
                    } else {
                        quote.endDate
                    }

                    // When the server returns a different end, the screen first gets an Expired
                    // event, and then the duration is rounded up to the interval. Example: start
                    // 10:00, quote end 11:10, interval 30 gives 70 minutes, which rounds up to 3
                    // intervals, or 90. Because the channel is rendezvous, the state update waits
                    // until the event is collected.
                    val newSelectedDurationMins = if (quote.endDate == booking.end) {
                        booking.selectedDurationMins
                    } else {
                        eventChannel.send(ExtendState.Expired(quote.endDate))
                        ((quote.endDate.time - booking.start.time + booking.durationInterval * MILLI_PER_MINUTE - 1) / (booking.durationInterval * MILLI_PER_MINUTE)).toInt()
                            .let { it * booking.durationInterval }
                    }

                    sessionState.emit(
                        booking.copy(
                            end = newEnd,
                            selectedDurationMins = newSelectedDurationMins,
                            updatedPrice = quote.getTotalAmountPounds()
                        )
                    )

                    // Only set here. After a failed or empty quote, payments still use the
                    // previous `quoteId`, which is null if no quote has ever succeeded.
                    quoteId = quote.id
                }

                is Result.Error -> {
                    // Keeps the previous price and end and only flags the error for the UI.
                    sessionState.emit(booking.copy(quoteError = true))
                }
            }

            sessionState.update { it?.copy(quoteLoading = false) }
        }
    }

    private suspend fun setupPaymentMethods() {
        // Readiness arrives through a callback into `googlePayReadyState`. Cards are retried until
        // the call succeeds, so the cards list stays empty while retries continue.
        googlePayProvider.checkGooglePayReadiness { googlePayReadyState.value = it }
        cardsState.emit(retryUntilSuccess { getPaymentCards.execute() }.orEmpty())
    }

    fun selectPaymentMethod(method: PaymentMethod) {
        viewModelScope.launch {
            selectedPaymentMethodState.emit(method)
        }
    }

    /**
     * The chosen method is remembered for handleStripePaymentResult. For Google Pay this only
     * opens the sheet, and payment resumes in onGooglePaySuccess or onGooglePayError. Methods
     * other than card and Google Pay do nothing here.
     */
    fun payWithPaymentMethod(activity: FragmentActivity, fragment: Fragment, paymentMethod: PaymentMethod) {
        val booking = sessionState.value ?: return
        val currency = booking.currency ?: return

        currentPaymentMethod = paymentMethod

        when (paymentMethod) {
            PaymentMethod.GooglePay -> {
                googlePayProvider.showGooglePaymentSheet(activity, booking.totalToPay, currency)
            }

            is PaymentMethod.PayByCard -> {
                payByCard(fragment, paymentMethod.card)
            }

            else -> Unit
        }
    }

    fun payByCard(fragment: Fragment, card: Card) {
        val booking = sessionState.value ?: return

        // Without a non-empty quote id there is nothing to pay against, so the call returns
        // silently without showing loading.
        val quoteId = quoteId.takeIf { !it.isNullOrEmpty() } ?: return

        // The amount is sent in minor units, so a total of 4.50 becomes 450. Values are rounded to
        // the nearest unit rather than truncated.
        val updateRequest = UpdateMppPurchaseRequest(
            endsAt = booking.end.formatDateAlternate(),
            payment = MppPaymentRequest(
                quoteId = quoteId,
                amount = (booking.totalToPay * 100).roundToInt(),
                paymentMethodData = ApiMppPaymentData(methodId = card.id)
            )
        )

        // Stored before the network call so that a Stripe confirmation returning later can resend
        // the same end time and amount.
        pendingPurchaseRequest = updateRequest

        viewModelScope.launch {

            sessionState.update { it?.copy(loading = true) }

            val result = updateMppPurchase.execute(
                fragment = fragment,
                purchaseId = originalBookedSessionId,
                updateMppPurchaseRequest = updateRequest
            )

            // Only a success with non-null purchase details reaches onExtensionSuccess. A success
            // with a null value clears loading and emits no event.
            when (result) {
                is Result.Success -> {
                    // Nothing more to do here if further action is required
                    if (result.value?.requiresAction == true) {
                        // loading stays true here. It is cleared only when
                        // handleStripePaymentResult finishes.
                        return@launch
                    }

                    sessionState.update { it?.copy(loading = false) }

                    result.value?.purchaseDetails?.let { purchaseDetails ->
                        onExtensionSuccess(purchaseDetails, PaymentType.CARD, booking.totalToPay, card)
                    }
                }

                is Result.Error -> {
                    sessionState.update { it?.copy(loading = false) }
                }
            }
        }
    }

    /**
     * Unlike the card path, this path completes only when `requiresAction` is exactly false, and
     * loading is cleared afterwards in every case, including when action is still required.
     */
    fun onGooglePaySuccess(
        fragment: Fragment,
        paymentData: PaymentData?
    ) {
        // A null result from the payment sheet is ignored, so no loading state or event is
        // produced.
        paymentData ?: return

        // All of the json parsing needed to get the payment reference
        val paymentIntentId = Token.fromJson(
            JSONObject(
                GooglePayPaymentUtils.getTokenFromPayment(
                    JSONObject(paymentData.toJson())
                )
            )
        )?.id ?: return

        // Checked after token parsing, so a missing session still consumes the token without
        // sending a request.
        val booking = sessionState.value ?: return

        // The ID of the quote for this MPP extension
        val quoteId = quoteId.takeIf { !it.isNullOrEmpty() } ?: return

        val updateRequest = UpdateMppPurchaseRequest(
            endsAt = booking.end.formatDateAlternate(),
            payment = MppPaymentRequest(
                quoteId = quoteId,
                amount = (booking.totalToPay * 100).roundToInt(),
                paymentMethodData = ApiMppPaymentData(methodToken = paymentIntentId)
            )
        )

        pendingPurchaseRequest = updateRequest

        viewModelScope.launch {

            sessionState.update { it?.copy(loading = true) }

            val result = updateMppPurchase.execute(
                fragment = fragment,
                purchaseId = originalBookedSessionId,
                updateMppPurchaseRequest = updateRequest
            )

            when (result) {
                is Result.Success -> {
                    // Only completes here when no further action is required
                    if (result.value?.requiresAction == false) {
                        result.value?.purchaseDetails?.let { purchaseDetails ->
                            onExtensionSuccess(purchaseDetails, PaymentType.GOOGLE_PAY, booking.totalToPay)
                        }
                    }
                }

                is Result.Error -> {
                    // Errors are only logged here, and no event reaches the screen.
                    Timber.e("Update booking error: ${result.type}")
                }
            }

            sessionState.update { it?.copy(loading = false) }
        }
    }

    /**
     * Returns the launched Job. Without a pending request, for example after onGooglePayError
     * cleared it, or without result data, nothing happens and loading is left untouched.
     */
    fun handleStripePaymentResult(requestCode: Int, data: Intent?) = viewModelScope.launch {
        val request = pendingPurchaseRequest ?: return@launch
        val resultData = data ?: return@launch

        // Loading is set here because this call may arrive after the card path returned with
        // loading still true.
        sessionState.update { it?.copy(loading = true) }

        val selectedMethod = currentPaymentMethod
        if (selectedMethod !is PaymentMethod.PayByCard && selectedMethod != PaymentMethod.GooglePay) {
            throw Exception("This payment method is not supported yet")
        }

        // The stored request is reused as is, so the confirmed extension keeps the end time and
        // quote chosen when payment started.
        val result = updateMppPurchase.extendMppSessionOnStripeConfirmation(
            requestCode,
            resultData,
            originalBookedSessionId,
            request
        )

        when (result) {
            is Result.Success -> {
                // The amount shown as paid is converted back from the request's minor units, so
                // 450 becomes 4.50. It is not recomputed from the current session.
                result.value?.purchaseDetails?.let { purchaseDetails ->
                    onExtensionSuccess(
                        purchaseDetails,
                        currentPaymentMethod.type(),
                        request.payment.amount.toPounds(),
                        (currentPaymentMethod as? PaymentMethod.PayByCard)?.card
                    )
                }
            }

            is Result.Error -> {
                Timber.e("Update booking error: ${result.type}")
            }
        }

        sessionState.update { it?.copy(loading = false) }
    }

    /**
     * Appends the new card to the end of the list, where the reverse-and-sort in `paymentMethods`
     * reorders it, and selects it explicitly so it overrides the fallback choice.
     */
    fun addCard(card: Card) = viewModelScope.launch {
        val newCardList = cardsState.value + listOf(card)

        cardsState.emit(newCardList)
        selectedPaymentMethodState.emit(PaymentMethod.PayByCard(card))
    }

    /**
     * Runs in its own coroutine, so callers clear loading before the booking is stored and the
     * Paid event is sent.
     */
    private fun onExtensionSuccess(
        newPurchaseDetails: MppPurchaseDetails,
        paymentType: PaymentType,
        amountPaidNow: Double,
        savedCard: Card? = null
    ) {
        viewModelScope.launch {
            val newBooking = newPurchaseDetails.toBooking()

            // Any failure or missing email stores the booking under an empty email string.
            val userEmail = getUser.execute().let { if (it is Result.Success) it.value?.email else null } ?: ""

            // Store the new booking for the user
            bookingRepository.storeBooking(newBooking, userEmail)

            // Notify of state updated
            eventChannel.send(
                ExtendState.Paid(
                    purchase = newPurchaseDetails,
                    paymentType = paymentType,
                    cardLast4 = savedCard?.last4,
                    cardBrand = savedCard?.brand,
                    amountPaidNow = amountPaidNow
                )
            )
        }
    }

    /**
     * Clearing the pending request makes any later handleStripePaymentResult call return early.
     */
    fun onGooglePayError() {
        // Drop the pending purchase request
        pendingPurchaseRequest = null

        viewModelScope.launch {
            // Display error
            eventChannel.send(ExtendState.Error(StringResources.googlePayError))
        }
    }
}
