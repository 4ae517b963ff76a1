/*
 * Holds the state for confirming and paying for a booking edit, exposing parking sessions, site-id
 * timing, edit times and screen status through LiveData and sending changes to the server. Setter
 * methods merge their optional arguments into the current state object, so a null argument keeps
 * the old field, and nothing happens while that state is still unset. Time changes go into the
 * session list or the edit state and then request a fresh quote. Both update paths build a request
 * from the selected vehicle and the edit state's new times, call EditBooking in viewModelScope and
 * report the outcome through the screen state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.views.PriceBreakdownView
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.extensions.DateTimeUtils
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestNoPayment
import com.welrivex.yourparkingspace.data.space.api.models.UpdateBookingRequestPayment
import com.welrivex.yourparkingspace.domain.models.AppliedVoucher
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetail
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.usecase.EditBooking
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ConfirmPayViewModel(
    private val getEditBookingQuote: GetEditBookingQuote,
    private val editBooking: EditBooking,
    private val braintreeProvider: BraintreeProvider
) : RxViewModel() {

    /**
     * Sent unchanged as the last flag of both update requests.
     */
    private var bookNow: Boolean = false

    private val _parkingSessions = MutableLiveData<List<ParkingSession>>()
    val parkingSessions: LiveData<List<ParkingSession>> = _parkingSessions

    private val _siteIdState = MutableLiveData<SiteIdViewState>()
    val siteIdState: LiveData<SiteIdViewState> = _siteIdState

    private val _anprState = MutableLiveData<AnprSessionState>()

    private val _editBookingState = MutableLiveData<EditBookingState>()
    val editBookingState: LiveData<EditBookingState> = _editBookingState

    private val _referralState = MutableLiveData<ReferralViewState>()

    /**
     * Carries the loading and error signals raised by the payment and update calls.
     */
    private val _screenState = MutableLiveData<ScreenState>()

    /**
     * Biller and token go into the Stripe update request only when the chosen method is GooglePay;
     * otherwise null is sent in their place.
     */
    private var biller: String? = null
    private var token: String? = null

    /**
     * Mirrors spaceDetail as a flow; updateSpaceDetail writes both together.
     */
    private val spaceDetailFlow = MutableStateFlow<SpaceDetail?>(null)

    sealed class ScreenState {
        class Error(val type: ErrorType) : ScreenState()
        object ShowLoading : ScreenState()
        object HideLoading : ScreenState()
    }

    /**
     * Must be assigned before startPaypalFlow, which reads it to pick the hourly flag; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var rentalType: RentalType

    /**
     * Reported through ScreenState.Error when either booking update returns Result.Error.
     */
    object UpdateBookingError : ErrorType()

    /**
     * Shows loading, then starts PayPal checkout with the getTotalDueToday amount as a Double and
     * the space currency. The callback given here only handles failure: it hides loading and
     * forwards the exception to onError. A null total skips checkout and hides loading again.
     */
    fun startPaypalFlow(activity: FragmentActivity, onError: (Exception) -> Unit) {
        _screenState.value = ScreenState.ShowLoading
        val totalDueToday = getTotalDueToday()
        if (totalDueToday != null) {
            braintreeProvider.startPaypalCheckoutPaymentFlow(
                activity,
                totalDueToday.toDouble(),
                spaceDetail.currency,
                rentalType == RentalType.HOURLY
            ) {
                _screenState.value = ScreenState.HideLoading
                onError.invoke(it)
            }
        } else _screenState.value = ScreenState.HideLoading
    }

    /**
     * Merges only the non-null arguments into the current ANPR state, so the call has no effect
     * until a state exists.
     */
    fun updateAnprSessionState(
        start: Date? = null,
        end: Date? = null,
        isHonestyMode: Boolean? = null
    ) {
        _anprState.value?.let {
            _anprState.value = AnprSessionState(
                start = start ?: it.start,
                end = end ?: it.end,
                isHonestyMode = isHonestyMode ?: it.isHonestyMode
            )
        }
    }

    /**
     * Updates the booking without a payment step. It returns silently when there is no selected
     * vehicle or no edit state, and sends the new start and end formatted with apiDateFormat, the
     * vehicle id and bookNow.
     */
    fun updateBooking() {
        selectedVehicle()?.let { vehicle ->
            val editBookingState = editBookingState() ?: return
            val bookingPayment = ConfirmUpdateRequestNoPayment(
                DateTimeUtils.apiDateFormat.format(editBookingState.newStart),
                DateTimeUtils.apiDateFormat.format(editBookingState.newEnd),
                vehicle.id, bookNow
            )
            viewModelScope.launch {
                _screenState.value = ScreenState.ShowLoading
                when (val result = editBooking.updateBooking(originalBooking.id, bookingPayment)) {
                    is Result.Success -> {
                        _screenState.value = ScreenState.HideLoading
                        // The single returned booking is wrapped in a list; false is passed here,
                        // while the Stripe path relies on the default for that argument.
                        onBookingSuccess(listOf(result.value), false)
                    }
                    is Result.Error -> {
                        _screenState.value = ScreenState.HideLoading
                        // HideLoading is emitted first so the loading state is cleared before the
                        // error arrives.
                        _screenState.value = ScreenState.Error(UpdateBookingError)
                        Timber.d("onSuccess: Booking update failed")
                    }
                }
            }
        }
    }

    /**
     * Completes an edit after a Stripe card confirmation, passing requestCode and data to
     * EditBooking together with the booking id. Nothing happens unless a payment method, a vehicle
     * and an edit state are all present.
     */
    fun updateBookingOnStripePaymentResult(requestCode: Int, data: Intent?) {
        val selectedVehicle = selectedVehicle()
        val paymentMethod = selectedPayMethod()

        if (paymentMethod != null && selectedVehicle != null) {
            val editBookingState = editBookingState()
            if (editBookingState != null) {
                val start = DateTimeUtils.apiDateFormat.format(
                    editBookingState.newStart
                )
                val end = DateTimeUtils.apiDateFormat.format(
                    editBookingState.newEnd
                )
                val vehicleId = selectedVehicle.id
                // The card id is set only for PayByCard and is converted with toLong for the
                // request; for GooglePay or any other method it stays null.
                val paymentCardId = (paymentMethod as? PaymentMethod.PayByCard)?.card?.id
                // Whether the method is GooglePay decides if biller and token go into the request.
                val isGpay = paymentMethod is PaymentMethod.GooglePay

                val request = UpdateBookingRequestPayment(
                    start,
                    end,
                    if (isGpay) biller else null,
                    if (isGpay) token else null,
                    vehicleId,
                    paymentCardId?.toLong(),
                    bookNow
                )
                viewModelScope.launch {
                    when (val result =
                        editBooking.updateBookingOnStripeCardPaymentConfirmation(
                            requestCode,
                            data,
                            originalBooking.id,
                            request
                        )) {
                        is Result.Success -> {
                            Timber.d("onSuccess: Booking ${result.value.id} updated")
                            _screenState.value = ScreenState.HideLoading
                            onBookingSuccess(listOf(result.value))
                        }
                        is Result.Error -> {
                            Timber.d("onSuccess: Booking update failed")
                            // This branch sets only the error state.
                            _screenState.value = ScreenState.Error(UpdateBookingError)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the new start and end into the edit state, then requests a new quote; a null edit
     * state stays null, but the quote is still requested.
     */
    fun updateEditBookingTimes(start: Date, end: Date) {
        _editBookingState.value = _editBookingState.value?.copy(start = start, end = end)
        getEditBookingQuote()
    }

    fun updateOriginalSessionTimes(start: Date, end: Date) {
        // Copies the list so the new value is a different list instance from the one LiveData
        // holds.
        val bookingSessions = mutableListOf(*parkingSessions().toTypedArray())
        if (bookingSessions.isNotEmpty()) {
            // Only the first session takes the new times and later sessions are untouched;
            // getUpdatedHourlyQuote then refreshes the price. With no sessions nothing changes and
            // no quote is requested.
            _parkingSessions.value = bookingSessions.apply {
                set(0, bookingSessions.first().copy(start = start, end = end))
            }
            getUpdatedHourlyQuote()
        }
    }

    /**
     * Replaces the session whose sessionId matches, and an unknown id is ignored. Start, end,
     * overlaps and error fall back to the old values, but price is taken as given, so leaving it
     * out clears the price, and isUnlimited is set to false every time.
     */
    fun updateParkingSession(
        sessionId: Int,
        start: Date? = null,
        end: Date? = null,
        price: Double? = null,
        overlaps: Boolean? = null,
        error: String? = null
    ) {
        Timber.d("Updating Parking Session: $sessionId")
        // update parking sessions
        parkingSessions()
            .indexOfFirst { it.sessionId == sessionId }
            .takeIf { it != -1 }
            ?.let { index ->
                val session = mutableListOf(*parkingSessions().toTypedArray())[index]
                val newSession = ParkingSession(
                    start = start ?: session.start,
                    end = end ?: session.end,
                    price = price,
                    sessionId = sessionId,
                    overlaps = overlaps ?: session.overlaps,
                    error = error ?: session.error,
                    isUnlimited = false
                )
                // Posting only when the session differs keeps an unchanged list from reaching
                // observers.
                if (session != newSession) {
                    _parkingSessions.value = mutableListOf(*parkingSessions().toTypedArray()).apply {
                        set(index, newSession)
                    }
                }
            }
    }

    /**
     * allowCodes, state and selectedVoucher fall back to current values, while newCode,
     * appliedExpressVoucher and message replace theirs outright, so leaving them out clears them.
     * Nothing happens until a referral state exists.
     */
    fun updateReferralState(
        allowCodes: Boolean? = null,
        state: PriceBreakdownView.ReferralState? = null,
        selectedVoucher: Voucher? = null,
        newCode: String? = null,
        appliedExpressVoucher: AppliedVoucher? = null,
        message: String? = null
    ) {
        _referralState.value?.let {
            _referralState.value = ReferralViewState(
                allowReferralCodes = allowCodes ?: it.allowReferralCodes,
                state = state ?: it.state,
                selectedVoucher = selectedVoucher ?: it.selectedVoucher,
                enteredCode = newCode,
                appliedExpressVoucher = appliedExpressVoucher,
                errorMessage = message
            )
        }
    }

    /**
     * Duration is in minutes: below 1470 the window starts now, otherwise at
     * BookingHelper.getDefaultHourlyStartTime(). Example: a duration of 90 gives an end 5,400,000
     * ms after the start.
     */
    fun updateSiteIdNowDuration(duration: Int) {
        val startTime: Long = if (duration < 1470) {
            Date().time
        } else {
            BookingHelper.getDefaultHourlyStartTime()
        }
        val endTime = Date().apply { time = startTime + duration.times(60000) }
        // earliestEndTime holds the start instant and becomes nowStart as well as the first
        // session's start.
        val earliestEndTime = Date().apply { time = startTime }
        _siteIdState.value = _siteIdState.value?.copy(
            duration = duration,
            nowStart = earliestEndTime,
            nowEnd = endTime
        )

        // Keeps the first parking session in step with the site-id window and refreshes the hourly
        // quote.
        updateOriginalSessionTimes(start = earliestEndTime, end = endTime)
    }

    /**
     * On the now tab only end matters and start is ignored; otherwise start defaults to
     * earlierLaterStart. With no end, neither branch changes anything.
     */
    fun updateSiteIdTimes(start: Date? = null, end: Date? = null) {
        siteIdState()?.let { siteIdState ->
            if (siteIdState.isNowTabSelected) {
                end?.let {
                    updateSiteIdNowTimes(it)
                }
            } else {
                val startTime = start ?: siteIdState.earlierLaterStart
                end?.let {
                    updateSiteIdEarlierLaterTimes(
                        start = startTime,
                        end = it
                    )
                }
            }
        }
    }

    fun updateSiteIdViewState(
        type: SpaceDetail.SpaceType? = null,
        isNowTabSelected: Boolean? = null,
        duration: Int? = null,
        nowStart: Date? = null,
        nowEnd: Date? = null,
        earlierLaterStart: Date? = null,
        earlierLaterEnd: Date? = null
    ) {
        // The current time is read once so that start and end come from the same instant.
        val newTime: Long?
        var startTime: Date? = null
        var endTime: Date? = null

        // Short durations start now; longer ones keep the given or current times
        if (duration != null && duration < 1470) {
            newTime = Date().time
            endTime = Date().apply {
                time = newTime.plus(duration.times(60000))
            }
            startTime = Date().apply {
                time = newTime
            }
        }

        // Computed times take precedence over nowStart and nowEnd arguments, which take precedence
        // over stored values; with no stored state the call does nothing. Example: a duration of
        // 30 makes nowEnd 1,800,000 ms after now, ignoring any nowEnd passed in.
        _siteIdState.value?.let { siteIdState ->
            _siteIdState.value = SiteIdViewState(
                type = type ?: siteIdState.type,
                isNowTabSelected = isNowTabSelected ?: siteIdState.isNowTabSelected,
                duration = duration ?: siteIdState.duration,
                nowStart = startTime ?: nowStart ?: siteIdState.nowStart,
                nowEnd = endTime ?: nowEnd ?: siteIdState.nowEnd,
                earlierLaterStart = earlierLaterStart ?: siteIdState.earlierLaterStart,
                earlierLaterEnd = earlierLaterEnd ?: siteIdState.earlierLaterEnd
            )
        }
    }

    /**
     * Writes both the flow and spaceDetail, whose currency startPaypalFlow reads.
     */
    fun updateSpaceDetail(spaceDetail: SpaceDetail) {
        spaceDetailFlow.value = spaceDetail
        this.spaceDetail = spaceDetail
    }
}
