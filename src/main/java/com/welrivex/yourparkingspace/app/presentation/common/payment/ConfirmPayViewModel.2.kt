/*
 * Builds the booking confirmation and payment screen's state and turns it into a purchase request,
 * analytics events and screen signals. Parking sessions, the hourly price breakdown and long-term
 * booking details live in LiveData that the screen observes, and the pricing helpers choose
 * between them by rentalType, which is lateinit and must be set before any of them run.
 * bookSpaceWithToken runs the purchase on the io scheduler, toggles _screenState between
 * ShowLoading and HideLoading around it, and maps failures to Error states. Session edits go
 * through checkSessionOverlaps and clearParkSessionError, which republish the session list with
 * per-session error flags.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.analytics.models.BookingReservedEvent
import com.welrivex.yourparkingspace.common.analytics.models.SpaceBooking
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.CurrentLocationProvider
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.PurchaseResponse
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.payments.PaymentType
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber

class ConfirmPayViewModel @Inject constructor(
    private val purchaseSpaces: PurchaseSpaces,
    internal val rxSchedulers: RxSchedulers,
    private val analyticsManager: AnalyticsManager,
    private val currentLocationProvider: CurrentLocationProvider
) : RxViewModel() {
    /**
     * Passed into every hourly quote request made by getUpdatedHourlyQuote; starts true.
     */
    private var bookNow: Boolean = true
    /**
     * While true, checkSessionOverlaps returns false without checking or republishing sessions.
     */
    private var isEditing: Boolean = false
    internal var spaceId: Long = 0L

    private val _parkingSessions = MutableLiveData<List<ParkingSession>>()
    val parkingSessions: LiveData<List<ParkingSession>> = _parkingSessions

    internal val _longTermBooking = MutableLiveData<LongTermBookingDetails>()
    val longTermBookingDetails: LiveData<LongTermBookingDetails> = _longTermBooking

    private val _hourlyPriceBreakdown = MutableLiveData<HourlyPriceBreakdown?>()
    val hourlyPriceBreakdown: LiveData<HourlyPriceBreakdown?> = _hourlyPriceBreakdown

    /**
     * Exposed as read-only LiveData, though the instance behind it is a MutableLiveData.
     */
    val bookingSuccess: LiveData<BookingSuccess> = MutableLiveData()

    internal val _screenState = MutableLiveData<ScreenState>()

    private val paymentMethods = mutableListOf<PaymentMethod>()

    /**
     * Biller and token are stored by each purchase attempt.
     */
    private var biller: String? = null
    private var token: String? = null

    internal lateinit var rentalType: RentalType

    sealed class ScreenState {
        class Error(val type: ErrorType) : ScreenState()
        object ShowLoading: ScreenState()
        object HideLoading: ScreenState()
    }

    /**
     * Generic error used when the purchase fails without a message-bearing error type.
     */
    object CreateBookingError : ErrorType()

    private fun bookSpaceWithToken(
        fragment: ConfirmPayFragment,
        biller: String,
        token: String,
        deviceData: String,
        isPaymentNeeded: Boolean
        ) {

        this.biller = biller
        this.token = token
        /**
         * doOnTerminate hides the loading state on both success and error, so the screen never
         * stays stuck on ShowLoading.
         */
        this.purchaseSpaces.bookSpaceWithToken(fragment, spaceId, biller, token, deviceData, reservationRequest())
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .doOnSubscribe { _screenState.value = ScreenState.ShowLoading }
            .doOnTerminate { _screenState.value = ScreenState.HideLoading }
            .subscribeBy(onError = {
                Timber.d("$it making payment")
                _screenState.value = ScreenState.Error(CreateBookingError)
            }, onSuccess = { result ->
                when (result) {
                    is Result.Success -> {
                        // The success value is cast to PurchaseResponse; an empty booking list
                        // leaves the screen with loading hidden and neither a success nor an error
                        // state.
                        val bookings = (result.value as PurchaseResponse).data
                        if (bookings.isNotEmpty()) {
                            Timber.d(bookings.first().id.toString())
                            onBookingSuccess(bookings, isPaymentNeeded)
                        }
                    }
                    is Result.Error -> {
                        // Errors that carry a message are passed through so the screen can show
                        // it; every other error collapses to CreateBookingError.
                        if (result.type is ErrorWithMessage) {
                            _screenState.value = ScreenState.Error(result.type)
                        } else {
                            _screenState.value = ScreenState.Error(CreateBookingError)
                        }
                    }
                }
            })
            .addTo(disposables)
    }

    /**
     * Returns null when no payment method is selected, even if no payment is needed; in that case
     * NoPayment replaces the selected method in the result.
     */
    private fun bookingSuccess(bookings: List<Booking>, isPaymentNeeded: Boolean): BookingSuccess? {
        val payMethod = selectedPayMethod()
        return payMethod?.let {
            val paymentMethod = if (!isPaymentNeeded) PaymentMethod.NoPayment else payMethod
            BookingSuccess(
                rentalType,
                bookings,
                paymentMethod,
                _hourlyPriceBreakdown.value,
                _longTermBooking.value
            )
        }
    }

    /**
     * Hourly bookings use the booking price, other rental types the pre-discount total; a missing
     * value yields 0.0.
     */
    private fun bookingValue(): Double {
        val bookingValue = if (rentalType == RentalType.HOURLY) {
            hourlyPriceBreakdown()?.bookingPrice
        } else {
            longTermBookingDetails()?.preDiscountTotal
        }
        return bookingValue?.toDouble() ?: 0.0
    }

    /**
     * Returns true if any two sessions overlap, with shared endpoints counting as overlap, so
     * 10:00–11:00 and 11:00–12:00 are flagged. Editing or monthly rentals skip the check; with
     * zero or one session all errors are cleared.
     */
    private fun checkSessionOverlaps(): Boolean {
        if (!isEditing && rentalType != RentalType.MONTHLY) {
            if (parkingSessions().size <= 1) {
                _parkingSessions.value = parkingSessions().map { it.copy(hasError = false) }
                return false
            }
            val overlaps = mutableSetOf<Int>()
            val sessions = parkingSessions()
            // The inner range starts at i and skips checkIndex == i, so each pair of sessions is
            // compared once.
            sessions.forEachIndexed { i, parkingSession ->
                (i until (sessions.size)).forEach { checkIndex ->
                    if (checkIndex > i) {
                        // Check for overlap
                        if (
                            (parkingSession.start.time >= sessions[checkIndex].start.time && parkingSession.start.time <= sessions[checkIndex].end.time)
                            || (parkingSession.end.time <= sessions[checkIndex].end.time && parkingSession.end.time >= sessions[checkIndex].start.time)
                            || (parkingSession.start.time <= sessions[checkIndex].start.time && parkingSession.end.time >= sessions[checkIndex].end.time)
                        ) {
                            // A set, so a session that overlaps several others is recorded only
                            // once.
                            overlaps.add(parkingSession.sessionId)
                            overlaps.add(sessions[checkIndex].sessionId)
                        }
                    }
                }
            }
            // Every session is republished, so flags from an earlier check are cleared where the
            // overlap is gone.
            _parkingSessions.value = parkingSessions().map { it.copy(hasError = overlaps.contains(it.sessionId)) }
            return overlaps.size > 0
        }
        return false
    }

    /**
     * Clears both the flag and the message for one session; an unknown id leaves the list
     * untouched.
     */
    private fun clearParkSessionError(sessionId: Int) {
        parkingSessions()
            .indexOfFirst { it.sessionId == sessionId }
            .takeIf { it != -1 }
            ?.let { index ->
                val session = parkingSessions()[index]
                // A new list is published rather than changing the current one in place.
                val newList = parkingSessions().toMutableList()
                newList[index] = session.copy(hasError = false, errorMessage = null)
                _parkingSessions.value = newList
            }
    }

    // Prefers Google Pay, then the default card, then any card, and falls back to PayPal.
    private fun getDefaultPaymentMethod(): PaymentMethod {
        return paymentMethods.firstOrNull { it is PaymentMethod.GooglePay }
            ?: paymentMethods.firstOrNull { it is PaymentMethod.PayByCard && it.card.default }
            ?: paymentMethods.firstOrNull { it is PaymentMethod.PayByCard }
            ?: PaymentMethod.PayPal
    }

    /**
     * Long-term bookings report the deposit when it is positive, otherwise the recurring rental
     * price; for example, deposit 0 and recurring price 120 gives 120.0.
     */
    private val preDiscountValue: Double?
        get() = if (rentalType == RentalType.HOURLY) {
            hourlyPriceBreakdown()?.bookingPrice?.toDouble()
        } else {
            longTermBookingDetails()?.let {
                if (it.deposit > 0) {
                    it.deposit
                } else {
                    it.recurringRentalPrice
                }
            }?.toDouble()
        }

    /**
     * A quote is refreshed only when there is exactly one session.
     */
    private fun getUpdatedHourlyQuote() {
        if (parkingSessions().size == 1) {
            parkingSessions().firstOrNull()?.let { session -> getHourlyQuote(session.start, session.end, bookNow, session.sessionId) }
        }
    }

    private fun logBookingReserved() {
        // Missing prices count as zero and the sum is rounded after each addition; prices 10.0,
        // null and 5.5 total 15.5.
        val totalParkingSessionsCost = parkingSessions().fold(0.0) { acc, parkingSession -> (acc + (parkingSession.price ?: 0.0)).round() }
        // A missing total due today is sent as -1.0.
        val bookingEvent = BookingReservedEvent(
            getTotalDueToday() ?: -1.0,
            spaceDetail.spaceBooking((rentalType == RentalType.HOURLY)).copy(price = totalParkingSessionsCost),
            spaceDetail.currency.value
        )
        analyticsManager.logBookingReservedEvent(bookingEvent)
    }

    private suspend fun logPaymentSuccess(payMethod: PaymentType) {
        val isHourly = (rentalType == RentalType.HOURLY)
        val discount = (if (isHourly) hourlyPriceBreakdown()?.discount?.toDouble() else longTermBookingDetails()?.discount?.toDouble())
        // The event is reinitialised first so the fields below fill a fresh instance.
        analyticsManager.initPaymentSuccessEvent()
        analyticsManager.paymentSuccessEvent.apply {
            paymentMethod = payMethod.analyticsType
            bookingType = rentalType.analyticsParkingType
            this@ConfirmPayViewModel.getServiceFee()?.let { this.serviceFee = it }
            this@ConfirmPayViewModel.getTotalDueToday()?.let {
                this.paymentAmount = it
                // The reported value is the total minus the service fee; a total of 25.0 and a fee
                // of 1.5 give 23.5. Without a fee result, serviceFee keeps whatever
                // initPaymentSuccessEvent left.
                value = it - this.serviceFee
            }
            discount?.let { this.discountAmount = it }
            currency = spaceDetail.currency.value
            // Inside apply this assigns the event's spaceId, not the view model's property.
            spaceId = this@ConfirmPayViewModel.spaceDetail.id
            spaceLat = this@ConfirmPayViewModel.spaceDetail.location?.latitude
            spaceLong = this@ConfirmPayViewModel.spaceDetail.location?.longitude
            airportSpace = this@ConfirmPayViewModel.spaceDetail.airportSpace
            // Each item reads this.spaceId, the event field set above, so that assignment must
            // stay before this one. Missing session prices are reported as -1.0.
            items = parkingSessions().map {
                SpaceBooking(
                    spaceTitle = spaceDetail.title,
                    spaceId = this.spaceId.toString(),
                    price = it.price ?: -1.0,
                    parkingType = if (isHourly) "short_term" else "long_term",
                    parkingTypeSubCategory = SpaceBooking.getSpaceBookingSubCategory(isHourly, it.price ?: -1.0),
                    currency = spaceDetail.currency.value
                )
            }
        }
        // The event is logged only after every field above has been filled.
        analyticsManager.logPaymentSuccessEvent(currentLocationProvider.getLocationText())
    }
}
