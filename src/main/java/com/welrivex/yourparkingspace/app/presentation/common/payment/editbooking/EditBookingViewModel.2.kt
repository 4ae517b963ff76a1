/*
 * Holds the state of a booking being edited (parking sessions, price breakdowns, payment methods
 * and guest details) in LiveData and fields, and turns it into a reservation request for purchase.
 * bookSpaceWithToken sends that request through PurchaseSpaces on the io scheduler, handles the
 * result on the ui scheduler, and reports loading and failures through a screen-state LiveData.
 * Private helpers change the session list by copying it and publishing the copy, flag sessions
 * whose times overlap, pick a default payment method and read the booking value from the price
 * source that matches the rental type. rentalType is lateinit, and so is expressState, which guest
 * requests read, so both must be set before a request is built.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welrivex.yourparkingspace.app.presentation.common.payment.LongTermBookingDetails
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.extensions.toApiString
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.space.api.models.ExpressVehicle
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.data.space.api.models.Session
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.models.PurchaseResponse
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.usecase.PurchaseSpaces
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

class EditBookingViewModel(
    private val purchaseSpaces: PurchaseSpaces,
    private val rxSchedulers: RxSchedulers
) : RxViewModel() {

    private var bookNow = false
    private var isAnprCheckout = false
    private var isEditing = false
    private var isUserLoggedIn = false
    lateinit var spaceDetails: SpaceDetails
    private var spaceId = 0L
    private val _parkingSessions = MutableLiveData<List<ParkingSession>>()
    val parkingSessions: LiveData<List<ParkingSession>> = _parkingSessions
    private val _longTermBooking = MutableLiveData<LongTermBookingDetails>()
    val longTermBookingDetails: LiveData<LongTermBookingDetails> = _longTermBooking
    private val _hourlyPriceBreakdown = MutableLiveData<HourlyPriceBreakdown>()
    val hourlyPriceBreakdown: LiveData<HourlyPriceBreakdown> = _hourlyPriceBreakdown
    val bookingSuccess: LiveData<BookingSuccess> = MutableLiveData()
    private val _screenState = MutableLiveData<ScreenState>()
    private val paymentMethods = mutableListOf<PaymentMethod>()
    private var biller: String? = null
    private var token: String? = null
    private lateinit var rentalType: RentalType
    /**
     * Starts as null. The suspending spaceDetails() keeps checking it until a non-null value has
     * been stored.
     */
    private val spaceDetailsFlow = MutableStateFlow<SpaceDetails?>(null)
    private lateinit var expressState: ExpressState

    sealed class ScreenState {
        object HideLoading : ScreenState()
        object ShowLoading : ScreenState()
        class Error(val type: ErrorType) : ScreenState()
    }

    /**
     * The generic error shown when a booking fails with no server message, or when the call itself
     * throws.
     */
    object CreateBookingError : ErrorType()

    private fun bookSpaceWithToken(
        fragment: EditBookingFragment,
        biller: String,
        token: String,
        deviceData: String?,
        isPaymentNeeded: Boolean
    ) {
        this.biller = biller
        this.token = token
        /**
         * reservationRequest() runs here, when the chain is built, so the request reflects the
         * state at the moment of this call and not at subscription time.
         */
        purchaseSpaces.bookSpaceWithToken(fragment, spaceId, biller, token, deviceData, reservationRequest())
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .doOnSubscribe { if (isPaymentNeeded) _screenState.value = ScreenState.ShowLoading }
            .doOnTerminate { _screenState.value = ScreenState.HideLoading }
            .subscribeBy(
                onError = {
                    Timber.d("$it making payment")
                    _screenState.value = ScreenState.Error(CreateBookingError)
                },
                onSuccess = { result: Result<PurchaseResponse> ->
                    if (result is Result.Success) {
                        val bookings: List<Booking> = result.value.data
                        // An empty booking list is not treated as an error: the loading state is
                        // cleared and nothing else happens.
                        if (bookings.isNotEmpty()) {
                            Timber.d(bookings.first().id.toString())
                            onBookingSuccess(bookings, isPaymentNeeded)
                        }
                    } else if (result is Result.Error) {
                        // Errors that carry a message are shown as they are. Any other error type
                        // is replaced by CreateBookingError.
                        if (result.type is ErrorWithMessage) {
                            _screenState.value = ScreenState.Error(result.type)
                        } else {
                            _screenState.value = ScreenState.Error(CreateBookingError)
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    private fun bookingSuccess(bookings: List<Booking>, isPaymentNeeded: Boolean): BookingSuccess? {
        // Returns null when no payment method is selected. When no payment is needed, a selected
        // method is still required, but NoPayment is recorded in its place.
        return selectedPayMethod()?.let { method ->
            BookingSuccess(
                rentalType,
                bookings,
                if (!isPaymentNeeded) PaymentMethod.NoPayment else method,
                _hourlyPriceBreakdown.value,
                _longTermBooking.value
            )
        }
    }

    private fun bookingValue(): Double {
        val value = if (rentalType == RentalType.HOURLY) {
            hourlyPriceBreakdown()?.bookingPrice
        } else {
            longTermBookingDetails()?.preDiscountTotal
        }
        // Falls back to 0.0 when the matching price source is absent. For example, an hourly
        // booking with no breakdown yet is worth 0.0.
        return value ?: 0.0
    }

    private fun checkSessionOverlaps(): Boolean {
        var hasOverlaps = false
        // No check is made while editing or for monthly bookings, and the result is false without
        // touching any session flags.
        if (!isEditing && rentalType != RentalType.MONTHLY) {
            if (parkingSessions().size <= 1) {
                // With one session or none there can be no overlap, so any old flags are cleared.
                _parkingSessions.value = parkingSessions().map { it.copy(hasOverlap = false) }
                return false
            }
            // A set, so a session that overlaps several others is recorded only once.
            val overlappingIds = LinkedHashSet<Int>()
            val sessions = parkingSessions()
            sessions.forEachIndexed { index, session ->
                for (otherIndex in index until sessions.size) {
                    val other = sessions[otherIndex]
                    // The clauses test whether the start of this session falls inside the other,
                    // its end falls inside the other, or it covers the other. The bounds are
                    // inclusive, so 09:00–10:00 and 10:00–11:00 overlap through the second clause
                    // (10:00 <= 11:00 and 10:00 >= 10:00).
                    if (otherIndex > index && (
                            session.start.time >= other.start.time && session.start.time <= other.end.time ||
                                session.end.time <= other.end.time && session.end.time >= other.start.time ||
                                session.start.time <= other.start.time && session.end.time >= other.end.time
                            )
                    ) {
                        overlappingIds.add(session.sessionId)
                        overlappingIds.add(other.sessionId)
                    }
                }
            }
            // Every session's flag is set again, so sessions that no longer overlap lose an
            // earlier flag.
            _parkingSessions.value = parkingSessions().map {
                it.copy(hasOverlap = overlappingIds.contains(it.sessionId))
            }
            if (overlappingIds.size > 0) {
                hasOverlaps = true
            }
        }
        return hasOverlaps
    }

    /**
     * Clears both the overlap flag and any error on one session. An unknown id changes nothing.
     */
    private fun clearParkSessionError(sessionId: Int) {
        val index = parkingSessions().indexOfFirst { it.sessionId == sessionId }
        if (index != -1) {
            val session = parkingSessions().toMutableList()[index]
            val sessions = parkingSessions().toMutableList()
            sessions[index] = session.copy(hasOverlap = false, error = null)
            _parkingSessions.value = sessions
        }
    }

    // Google Pay first, then the default card, then any card, otherwise PayPal.
    private fun getDefaultPaymentMethod(): PaymentMethod {
        // The default card is tried before any other card. If no card or Google Pay entry exists,
        // PayPal is returned even when the list is empty.
        return paymentMethods.firstOrNull { it is PaymentMethod.GooglePay }
            ?: paymentMethods.firstOrNull { it is PaymentMethod.PayByCard && it.card.default }
            ?: paymentMethods.firstOrNull { it is PaymentMethod.PayByCard }
            ?: PaymentMethod.PayPal
    }

    private fun getUpdatedHourlyQuote() {
        // A fresh quote is only requested when there is exactly one session.
        if (parkingSessions().size == 1) {
            parkingSessions().firstOrNull()?.let {
                getHourlyQuote(it.start, it.end, bookNow, it.sessionId)
            }
        }
    }

    private fun reservationRequest(): ReservationRequest {
        val startTime = longTermBookingDetails()?.start
        val vehicleId =
            if (selectedVehicle() != Vehicle.TBC_VRN) selectedVehicle()?.id?.toLong() else null
        val voucherId = if (selectedVoucher() != Voucher.NONE_VOUCHER) selectedVoucher()?.id else null
        // Guests send their contact details and VRN from expressState. If expressState was never
        // set, reading it throws UninitializedPropertyAccessException. Logged-in users send null.
        val user = if (!isUserLoggedIn) {
            expressState.run {
                User(
                    email,
                    mobile,
                    ExpressVehicle(vrn),
                    marketingConsentGiven
                )
            }
        } else null
        return if (rentalType == RentalType.HOURLY) {
            // A single hourly session is sent as flat start and end times, together with the
            // voucher, bookNow and ANPR flags. payLater mirrors isAnprCheckout.
            if (parkingSessions().size == 1) {
                val parkingSession = parkingSessions().first()
                val sessionStart = parkingSession.start.toApiString()
                val sessionEnd = parkingSession.end.toApiString()

                ReservationRequest(
                    start = sessionStart,
                    end = sessionEnd,
                    vehicleId = vehicleId,
                    discountCodeId = voucherId,
                    bookNow = bookNow,
                    isAnprCheckout = isAnprCheckout,
                    payLater = isAnprCheckout,
                    isExpress = !isUserLoggedIn,
                    userDetails = user
                )
            } else {
                // Zero sessions or several sessions both take this branch. They are sent as a list
                // keyed by sessionId, with no voucher, bookNow or ANPR flags.
                ReservationRequest(
                    vehicleId = vehicleId,
                    sessions = parkingSessions().map { session ->
                        Session(
                            session.sessionId,
                            session.start.toApiString(),
                            session.end.toApiString()
                        )
                    },
                    isExpress = !isUserLoggedIn,
                    userDetails = user
                )
            }
        } else {
            // Monthly / Annual booking type
            ReservationRequest(
                start = startTime?.toApiString(),
                end = null,
                vehicleId = vehicleId,
                discountCodeId = voucherId,
                isExpress = !isUserLoggedIn,
                userDetails = user
            )
        }
    }

    /**
     * Marks only the matching session as loading, through a copied list. An unknown id leaves the
     * list unchanged.
     */
    private fun setParkingSessionToLoading(sessionId: Int) {
        val index = parkingSessions().indexOfFirst { it.sessionId == sessionId }
        if (index != -1) {
            val sessions = parkingSessions().toMutableList()
            sessions[index] = sessions[index].copy(isLoading = true)
            _parkingSessions.value = sessions
        }
    }

    // Waits for the space details to be loaded, checking again every 100ms.
    private suspend fun spaceDetails(): SpaceDetails {
        // first() on a StateFlow returns its current value at once, including null, so this is a
        // poll rather than a wait for emission. The function only returns once details exist.
        val details = spaceDetailsFlow.first()
        if (details != null) {
            return details
        }
        delay(100L)
        // Each retry is a new suspending call after a 100ms delay. Cancelling the coroutine stops
        // the loop at the delay.
        return spaceDetails()
    }

    private fun getPreDiscountValue(): Double? {
        return if (rentalType == RentalType.HOURLY) {
            hourlyPriceBreakdown()?.bookingPrice
        } else {
            // A positive deposit takes priority over the recurring price. For example, a deposit
            // of 0.0 with a recurring price of 120.0 gives 120.0, while a deposit of 50.0 gives
            // 50.0.
            longTermBookingDetails()?.let { if (it.deposit > 0.0) it.deposit else it.recurringRentalPrice }
        }
    }
}
