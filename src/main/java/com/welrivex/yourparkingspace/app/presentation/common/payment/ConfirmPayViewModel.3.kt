/*
 * Holds the state of a confirm-and-pay screen and turns it into requests for reserving or editing
 * a parking booking. The chosen vehicle, voucher, parking sessions, login state and express
 * details feed reservationRequest. updateBookingWithToken sends a token payment for an edited
 * booking and reports progress through _screenState. Auth changes from watchAuthState load the
 * user's vehicles and cards, and cards are placed in paymentMethods relative to PayPal, Google Pay
 * and default cards. Many fields are lateinit, so they must be assigned before any method that
 * reads them runs, or an UninitializedPropertyAccessException is thrown.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.AuthenticationStateChanges
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.extensions.DateTimeUtils
import com.welrivex.yourparkingspace.common.extensions.toApiString
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.space.api.models.ExpressVehicle
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.data.space.api.models.Session
import com.welrivex.yourparkingspace.data.space.api.models.UpdateBookingRequestPayment
import com.welrivex.yourparkingspace.data.space.api.models.User
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetail
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.ExpressCard
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.usecase.EditBooking
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ConfirmPayViewModel : RxViewModel() {

    /**
     * Loading and error states posted to _screenState; Error carries the ErrorType to show.
     */
    sealed class ScreenState {
        object HideLoading : ScreenState()
        object ShowLoading : ScreenState()
        class Error(val type: ErrorType) : ScreenState()
    }

    /**
     * Error type posted when the token payment for an edited booking returns Result.Error.
     */
    object UpdateBookingError : ErrorType()

    internal lateinit var _screenState: MutableLiveData<ScreenState>

    lateinit var spaceDetail: SpaceDetail

    private val _paymentMethod: MutableLiveData<PaymentMethod> = MutableLiveData()
    private var isUserLoggedIn: Boolean = false

    /**
     * Starts as an empty list; setParkingSessionToLoading publishes replacement lists here rather
     * than mutating the current one.
     */
    private val _parkingSessions = MutableLiveData<List<ParkingSession>>(emptyList())

    private lateinit var parkingSessions: LiveData<List<ParkingSession>>

    private lateinit var siteIdState: LiveData<SiteIdViewState>
    private lateinit var editBookingState: LiveData<EditBookingState>
    private lateinit var longTermBookingDetails: LiveData<LongTermBookingDetails>

    private lateinit var _loggedIn: MutableLiveData<Boolean>
    /**
     * Order matters: addCard, addExpressCard and updatePaymentMethods insert at positions worked
     * out from the entries already present.
     */
    private lateinit var paymentMethods: MutableList<PaymentMethod>

    private lateinit var authenticationState: AuthenticationStateChanges

    private lateinit var getUserVehicles: GetUserVehicles
    private lateinit var editBooking: EditBooking

    private lateinit var rxSchedulers: RxSchedulers

    private lateinit var analyticsManager: AnalyticsManager

    /**
     * Sent as both isAnpr and anprCheckout, but only in the single-session hourly request.
     */
    private var isAnprCheckout: Boolean = false
    private lateinit var biller: String
    private lateinit var token: String

    private lateinit var rentalType: RentalType
    private lateinit var expressState: ExpressState

    private var bookNow = false

    private fun reservationRequest(): ReservationRequest {
        val selectedVehicle = selectedVehicle()

        // The vehicle id is null when no vehicle is selected or the selection is Vehicle.TBC_VRN.
        val selectedVehicleId = selectedVehicle?.takeIf {
            selectedVehicle != Vehicle.TBC_VRN
        }?.id?.toLong()

        // The voucher id is null when Voucher.NO_VOUCHER is selected.
        val selectedVoucherId =
            selectedVoucher().takeIf { it != Voucher.NO_VOUCHER }?.id

        // Express user details are sent only for a logged-out user, and isExpress is the inverse
        // of isUserLoggedIn.
        val expressUser = if (!isUserLoggedIn) {
            User(
                expressState.email,
                expressState.mobile,
                ExpressVehicle(
                    vrn = expressState.vrn
                ),
                marketingOptIn = expressState.marketingConsentGiven
            )
        } else null


        return when (rentalType) {
            RentalType.HOURLY -> {
                // Exactly one session uses flat start and end fields plus bookNow, voucher and
                // ANPR flags. Zero or several sessions take the sessions branch, which carries
                // only sessions, vehicle and express fields.
                if(parkingSessions().size == 1){
                    parkingSessions().first().let { session ->
                        ReservationRequest(
                            startDate = session.start.toApiString(),
                            endDate = session.end.toApiString(),
                            selectedVehicleId, voucherId = selectedVoucherId,
                            bookNow = bookNow, isAnpr = isAnprCheckout, anprCheckout = isAnprCheckout,
                            isExpress =! isUserLoggedIn, express = expressUser
                        )
                    }
                } else {
                    ReservationRequest(
                        sessions = parkingSessions().map {
                            Session(
                                it.sessionId,
                                startDate = it.start.toApiString(),
                                endDate = it.end.toApiString()
                            )
                        },
                        vehicleId = selectedVehicleId,
                        isExpress =! isUserLoggedIn, express = expressUser
                    )
                }
            }
            else -> {
                // Long-term bookings send only a start date, taken from longTermBookingDetails
                // (null if there are none), and always a null end date.
                val details = longTermBookingDetails()
                ReservationRequest(
                    startDate = details?.start?.toApiString(),
                    endDate = null,
                    vehicleId = selectedVehicleId,
                    voucherId = selectedVoucherId,
                    isExpress =! isUserLoggedIn, express = expressUser,
                )
            }
        }
    }

    /**
     * Finds the first session with this id and publishes a copy of the list with that entry marked
     * loading. An unknown id changes nothing.
     */
    private fun setParkingSessionToLoading(sessionId: Int) {
        val sessionIndex =
            parkingSessions().indexOfFirst { sessionId == it.sessionId }

        if(sessionIndex != -1){
            val mutable = parkingSessions().toMutableList()
            mutable[sessionIndex] = mutable[sessionIndex].copy(isLoading = true)
            _parkingSessions.value = mutable
        }
    }

    private lateinit var spaceDetailFlow: MutableStateFlow<SpaceDetail?>

    // Suspends until the space detail is available, checking again every 100ms
    private suspend fun spaceDetail(): SpaceDetail {
        val value = spaceDetailFlow.first()
        // first() on a StateFlow returns the current value at once, even null, so a null result
        // has to be retried.
        return if(value != null) {
            value
        } else {
            delay(100)
            spaceDetail()
        }
    }


    /**
     * biller and token are stored before the checks, so they are kept even when the method returns
     * early.
     */
    internal fun updateBookingWithToken(fragment: Fragment, biller: String, token: String) {
        this.biller = biller
        this.token = token

        val selectedVehicle = selectedVehicle()
        val bookingState = editBookingState()

        // Returns without posting any screen state if there is no edit state or no selected
        // vehicle.
        if (bookingState == null || selectedVehicle == null) return

        //Build up request from edit state
        val updateBookingRequestPayment = UpdateBookingRequestPayment(
            startDate = DateTimeUtils.apiDateFormat.format(bookingState.newStart),
            endDate = DateTimeUtils.apiDateFormat.format(bookingState.newEnd),
            biller = biller,
            token = token,
            vehicleId = selectedVehicle.id.toLong(),
            bookNow = bookNow
        )

        // ShowLoading is posted first. A success with a null booking posts nothing further, and
        // HideLoading is not posted here.
        viewModelScope.launch {
            _screenState.value = ScreenState.ShowLoading
            val bookingResult =
                editBooking.makeTokenPayment(fragment, getOriginalBooking().id, updateBookingRequestPayment)

            when (bookingResult) {
                is Result.Success -> bookingResult.value?.let { booking ->
                    onBookingSuccess(listOf(booking))
                }

                is Result.Error -> {
                    _screenState.value = ScreenState.Error(UpdateBookingError)
                }
            }
        }
    }

    /**
     * Example: [GooglePay, PayPal] with cards A (default), B, C. Reversed gives C, B, A, and the
     * stable sort by default gives A, C, B, so the result is [GooglePay, A, C, B, PayPal].
     * Non-default cards end up in reverse input order.
     */
    private fun updatePaymentMethods(getUserCards: List<Card>) {
        //Insert before PayPal if available, otherwise at the end
        val offset = paymentMethods.indexOf(PaymentMethod.PayPal).takeIf { it != -1 } ?: paymentMethods.size

        //Add PayByCard payment methods and sort them
        getUserCards.map { PaymentMethod.PayByCard(it) }.reversed().sortedByDescending { it.card.default }
            .let { sortedBy ->
                paymentMethods.addAll(offset, sortedBy)
            }
    }


    /**
     * Minutes use integer division, e.g. 10:00 to 11:30 is 5,400,000 ms / 60000 = 90. Nothing
     * happens while siteIdState is null.
     */
    private fun updateSiteIdEarlierLaterTimes(start: Date, end: Date) {
        //When earlier later changes date then the siteIdState should be updated to reflect
        // the earlier and later times respectively
        if (siteIdState() != null) {
            updateSiteIdViewState(
                minutes = ((end.time - start.time) / 60000).toInt(),
                earlierLaterStart = start,
                earlierLaterEnd = end
            )
        }
    }

    /**
     * Minutes run from the site's nowStart to now and are truncated, so 119,999 ms gives 1.
     */
    private fun updateSiteIdNowTimes(now: Date) {
        val siteId = siteIdState()
        if (siteId != null) {
            updateSiteIdViewState(
                minutes = ((now.time - siteId.nowStart.time) / 60000).toInt(),
                nowEnd = now
            )
        }
    }

    /**
     * Each emission from the io scheduler is handled on the ui scheduler. Errors are ignored,
     * vehicles and cards load only when authenticated, and _loggedIn is updated last. The
     * subscription is disposed with disposables.
     */
    private fun watchAuthState() {
        authenticationState.execute()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribeBy(
                onError = { },
                onNext = { state ->
                    setUserLoggedIn(state == AuthenticationStateChanges.State.Authenticated)

                    if (isUserLoggedIn()) {
                        getUserVehicles()
                        getUserCards()
                    }

                    _loggedIn.value = isUserLoggedIn()
                }
            )
            .addTo(disposables)
    }

    /**
     * A card whose id is already listed is ignored and the selection stays unchanged. Otherwise
     * the card goes after the last default card, else after Google Pay, else first, and becomes
     * the selected method.
     */
    fun addCard(card: Card) {
        if (paymentMethods().any { it is PaymentMethod.PayByCard && it.card.id == card.id }) return

        //First try to get the last payment with default, if not then find google pay
        val indexOfLastDefault =
            paymentMethods.indexOfLast { it is PaymentMethod.PayByCard && it.card.default }
        val indexOfGPay = paymentMethods.indexOf(PaymentMethod.GooglePay)

        val offset = when {
            indexOfLastDefault != -1 -> indexOfLastDefault + 1
            // Example: [GooglePay, PayPal] with no default cards gives offset 1, so the list
            // becomes [GooglePay, card, PayPal].
            indexOfGPay != -1 -> indexOfGPay + 1
            else -> 0
        }

        paymentMethods.add(offset, PaymentMethod.PayByCard(card))
        _paymentMethod.value = (PaymentMethod.PayByCard(card))
    }

    fun addExpressCard(expressCard: ExpressCard) {
        //Insert before PayPal, or at the end if there is none
        val indexOfPayPal = paymentMethods.indexOf(PaymentMethod.PayPal)
        val method = PaymentMethod.PayByCardExpress(expressCard)

        // Keeps at most one express card: any earlier one is replaced, and the new one becomes the
        // selected method.
        paymentMethods.removeIf {
            it is PaymentMethod.PayByCardExpress
        }
        paymentMethods.add(if (indexOfPayPal == -1) paymentMethods.size else indexOfPayPal, method)

        _paymentMethod.value = (method)
    }

    /**
     * Appends a session on the day after the last session ends, at the last session's start time
     * of day. With no sessions nothing happens. Example: a 09:00–17:00 session gives addedDays 0,
     * so the new session runs 09:00–11:00 the next day. A 49-hour session gives addedDays 2, so
     * the new one starts three days later.
     */
    fun addMultiDaySession() {
        parkingSessions().lastOrNull()?.let {
            val addedDays =
                ((it.end.time - it.start.time) / 86400000L)
            val start = Date(((addedDays + 1) * 86400000) + it.start.time)
            // 1000 * 60 * 60 * 2 is 7,200,000 ms, so each added session lasts two hours.
            val end = Date(start.time + (1000 * 60 * 60 * 2))

            addParkingSession(start, end)
            analyticsManager.logAddAdditionalDateEvent(start)
        }
    }
}
