/*
 * Holds the state behind a booking payment and edit screen: the chosen times for a site ID
 * booking, a list of parking sessions, an ordered list of payment methods, and loading or error
 * state for the screen. Time changes go through updateSiteIdViewState, and the same window is also
 * passed to updateOriginalSessionTimes. Each added session gets a new id and asks for an hourly
 * quote. Card additions keep the payment list ordered around Google Pay and PayPal. An RxJava auth
 * stream loads vehicles and cards once the user is authenticated, and the booking update runs in a
 * coroutine in viewModelScope.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.payment.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.payment.helper.BookingHelper
import com.welrivex.yourparkingspace.app.presentation.common.views.PriceBreakdownView
import com.welrivex.yourparkingspace.auth.domain.AuthenticationStateChanges
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.extensions.DateTimeUtils
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.common.rx.RxSchedulers
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.space.api.models.UpdateBookingRequestPayment
import com.welrivex.yourparkingspace.domain.account.usecase.AddReferralCode
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.payments.Card
import com.welrivex.yourparkingspace.domain.payments.ExpressCard
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

/**
 * Rx subscriptions are added to the inherited disposables, so they end together with the view
 * model.
 */
class EditBookingViewModel @Inject internal constructor(
    private val authenticationState: AuthenticationStateChanges,
    private val getUserVehicles: GetUserVehicles,
    private val getReferralQuote: GetReferralQuote,
    private val addReferralCode: AddReferralCode,
    private val updateBooking: UpdateBooking,
    private val rxSchedulers: RxSchedulers,
    private val analyticsManager: AnalyticsManager
) : RxViewModel() {

    /**
     * Passed as the bookNow flag of the update request.
     */
    private var bookNow = false
    /**
     * When true, the service fee and total due come from the edit booking state instead of the
     * rental type.
     */
    private var isEditing = false
    private var isUserLoggedIn = false

    /**
     * Each add assigns a new list, so observers get a fresh value instead of an in-place change.
     */
    private val _parkingSessions = MutableLiveData<List<ParkingSession>>()
    private val parkingSessions: LiveData<List<ParkingSession>> = _parkingSessions
    private val siteIdState: LiveData<SiteIdViewState> = MutableLiveData()
    private val editBookingState: LiveData<EditBookingState> = MutableLiveData()
    private val longTermBookingDetails: LiveData<LongTermBookingDetails> = MutableLiveData()
    private val hourlyPriceBreakdown: LiveData<HourlyPriceBreakdown> = MutableLiveData()
    private val _paymentMethod = MutableLiveData<PaymentMethod>()
    private val _screenState = MutableLiveData<ScreenState>()
    private val _loggedIn = MutableLiveData<Boolean>()
    /**
     * The display order of payment methods, which the card add methods maintain.
     */
    private val paymentMethods: MutableList<PaymentMethod> = mutableListOf()
    /**
     * Kept from the most recent updateBookingWithToken call.
     */
    private var biller: String? = null
    private var token: String? = null
    private var rentalType: RentalType? = null
    /**
     * Pre-incremented in addParkingSession, so the first session added there gets id 1.
     */
    private var lastSessionId = 0

    /**
     * Sets the earlier/later mode with the given window and sets the original session to the same
     * times.
     */
    fun initSiteIdAsLater(type: SpaceDetails.SpaceType, start: Date, end: Date) {
        updateSiteIdViewState(
            type = type,
            now = false,
            earlierLaterStart = start,
            earlierLaterEnd = end
        )
        updateOriginalSessionTimes(start, end)
    }

    fun initSiteIdAsNow(type: SpaceDetails.SpaceType, durationInMinutes: Int) {
        val nowStart = Date()
        // 60000 ms per minute, so a 90-minute duration ends 5,400,000 ms after the current time.
        val nowEnd = Date(nowStart.time + 60000 * durationInMinutes)
        updateSiteIdViewState(
            type = type,
            now = true,
            nowDuration = durationInMinutes,
            nowStart = nowStart,
            nowEnd = nowEnd
        )
        updateOriginalSessionTimes(nowStart, nowEnd)
    }

    /**
     * Only builds and sends a request when both an edit state and a selected vehicle exist.
     * Otherwise it just stores the biller and token.
     */
    private fun updateBookingWithToken(fragment: Fragment, biller: String, token: String) {
        this.biller = biller
        this.token = token
        val vehicle = selectedVehicle()
        val state = editBookingState()
        if (state != null && vehicle != null) {
            val request = UpdateBookingRequestPayment(
                DateTimeUtils.apiDateFormat.format(state.newStart),
                DateTimeUtils.apiDateFormat.format(state.newEnd),
                biller,
                token,
                vehicle.id,
                bookNow = bookNow
            )
            // Shows loading, then on success passes the returned booking to onBookingSuccess. A
            // null success value adds nothing, and an error shows UpdateBookingError.
            viewModelScope.launch {
                _screenState.value = ScreenState.ShowLoading
                when (val result = updateBooking.makeTokenPayment(fragment, getOriginalBooking().id, request)) {
                    is Result.Success -> result.value?.let { onBookingSuccess(listOf(it)) }
                    is Result.Error -> _screenState.value = ScreenState.Error(UpdateBookingError)
                }
            }
        }
    }

    /**
     * Recomputes the duration from the new window, so 10:00 to 12:30 gives 150 minutes; integer
     * division drops leftover seconds. Does nothing if there is no site ID state yet.
     */
    private fun updateSiteIdEarlierLaterTimes(start: Date, end: Date) {
        if (siteIdState() != null) {
            updateSiteIdViewState(
                nowDuration = ((end.time - start.time) / 1000 / 60).toInt(),
                earlierLaterStart = start,
                earlierLaterEnd = end
            )
        }
    }

    /**
     * Measures the duration from the existing now start, so a now start of 10:00 and an end of
     * 11:45 gives 105 minutes.
     */
    private fun updateSiteIdNowTimes(end: Date) {
        siteIdState()?.let {
            updateSiteIdViewState(
                nowDuration = ((end.time - it.nowStart.time) / 1000 / 60).toInt(),
                nowEnd = end
            )
        }
    }

    // Cards go in before PayPal, or at the end when PayPal isn't offered
    private fun updatePaymentMethods(cards: List<Card>) {
        // With [GooglePay, PayPal] the index is 1, and with no PayPal entry it is the list size.
        val lastIndex = paymentMethods.indexOf(PaymentMethod.PayPal).takeIf { it != -1 } ?: paymentMethods.size
        // Reversing and then a stable sort puts default cards first and the rest in reverse input
        // order: A, B(default), C becomes B, C, A.
        val addStart = cards.map { PaymentMethod.PayByCard(it) }
            .reversed()
            .sortedByDescending { it.card.default }
        paymentMethods.addAll(lastIndex, addStart)
    }

    /**
     * Runs the work on the io scheduler and reports results on the ui scheduler. Each emission
     * updates the login flag and loads vehicles and cards only when the user is authenticated.
     * Errors are only logged.
     */
    private fun watchAuthState() {
        authenticationState.execute()
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .subscribeBy(
                onNext = {
                    setUserLoggedIn(it == AuthenticationStateChanges.State.Authenticated)
                    if (isUserLoggedIn()) {
                        getUserVehicles()
                        getUserCards()
                    }

                    _loggedIn.value = isUserLoggedIn()
                },
                onError = { Timber.e(it) }
            )
            .addTo(disposables)
    }

    // A new card goes after the last default card, else after Google Pay, else first
    fun addCard(card: Card) {
        // A card whose id is already listed is ignored, and the selection stays as it is.
        if (paymentMethods().none { it is PaymentMethod.PayByCard && it.card.id == card.id }) {
            val lastDefaultIndex = paymentMethods.indexOfLast { it is PaymentMethod.PayByCard && it.card.default }
            val googlePayIndex = paymentMethods.indexOf(PaymentMethod.GooglePay)
            // [GooglePay, Card(default), Card] gives index 2, and [GooglePay, PayPal] with no
            // default card gives index 1.
            val index = when {
                lastDefaultIndex != -1 -> lastDefaultIndex + 1
                googlePayIndex != -1 -> googlePayIndex + 1
                else -> 0
            }
            paymentMethods.add(index, PaymentMethod.PayByCard(card))
            // The new card also becomes the selected payment method.
            _paymentMethod.value = PaymentMethod.PayByCard(card)
        }
    }

    // Only one express card is kept; it goes before PayPal, or at the end
    fun addExpressCard(card: ExpressCard) {
        val payPalIndex = paymentMethods.indexOf(PaymentMethod.PayPal)
        val express = PaymentMethod.PayByCardExpress(card)
        // Removes any earlier express card before the new one is added.
        paymentMethods.removeIf { it is PaymentMethod.PayByCardExpress }
        paymentMethods.add(if (payPalIndex == -1) paymentMethods.size else payPalIndex, express)
        // The new express card becomes the selected method.
        _paymentMethod.value = express
    }

    // Adds a two hour session on the first day after the last session
    fun addMultiDaySession() {
        parkingSessions().lastOrNull()?.let {
            val dayMillis = 86400000L
            // Whole days spanned by the last session, plus one, are added to its start. A 09:00 to
            // 17:00 session gives 09:00 the next day, and a 30-hour session gives 09:00 two days
            // later. 7200000 ms is two hours.
            val startTime = ((it.end.time - it.start.time) / dayMillis + 1L) * dayMillis + it.start.time
            val start = Date(startTime)
            addParkingSession(start, Date(startTime + 7200000))
            analyticsManager.logAddAdditionalDateEvent(start)
        }
    }

    /**
     * Does nothing while the session list has no value. revertAppliedDiscounts is called only when
     * a second session is being added.
     */
    fun addParkingSession(start: Date, end: Date, price: Double? = null) {
        _parkingSessions.value?.let { sessions ->
            if (sessions.size == 1) {
                revertAppliedDiscounts()
            }
            val sessionId = ++lastSessionId
            _parkingSessions.value = sessions.toMutableList().apply {
                add(ParkingSession(start, end, price, sessionId))
            }
            getHourlyQuote(start, end, sessionId = sessionId)
        }
    }

    /**
     * Loading is shown on subscribe and hidden on terminate. A success fetches a quote for the
     * returned entry matching the code, or does nothing if none matches. Only an InvalidCode error
     * marks the code invalid, and other errors are dropped.
     */
    fun addReferralCode(code: String) {
        addReferralCode.execute(code)
            .subscribeOn(rxSchedulers.io)
            .observeOn(rxSchedulers.ui)
            .doOnSubscribe { _screenState.value = ScreenState.ShowLoading }
            .doOnTerminate { _screenState.value = ScreenState.HideLoading }
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { result ->
                    when (result) {
                        is Result.Success -> {
                            result.value.firstOrNull { it.code == code }?.let { getReferralQuote(it) }
                        }
                        is Result.Error -> {
                            if (result.type == AddReferralCode.InvalidCode) {
                                updateReferralState(
                                    newCodeState = PriceBreakdownView.ReferralState.NEW_CODE_INVALID_ERROR,
                                    newCode = code
                                )
                            }
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    fun handleSiteIdTabChange(isNowTab: Boolean) {
        siteIdState()?.let {
            if (isNowTab) {
                // 24.5 hours is 1470 minutes. A 120-minute duration starts now, and a 1500-minute
                // one starts at BookingHelper's default hourly start.
                val nowStart = if (it.duration < 24.5 * 60) {
                    Date()
                } else {
                    Date(BookingHelper.getDefaultHourlyStartTime())
                }
                val nowEnd = Date(nowStart.time + it.duration * 60000)

                updateSiteIdViewState(
                    now = isNowTab,
                    nowStart = nowStart,
                    nowEnd = nowEnd
                )

                updateOriginalSessionTimes(nowStart, nowEnd)
            } else {
                updateSiteIdViewState(
                    now = isNowTab
                )

                // Switching away from the now tab puts the stored earlier/later window back into
                // the original session.
                updateOriginalSessionTimes(it.earlierLaterStart, it.earlierLaterEnd)
            }
        }
    }

    /**
     * Returns null when the needed state is missing, and 0.0 for rentals that are not hourly when
     * not editing.
     */
    fun getServiceFee() =
        if (isEditing) {
            editBookingState()?.serviceFee
        } else if (rentalType == RentalType.HOURLY) {
            hourlyPriceBreakdown()?.serviceFee
        } else {
            0.0
        }

    fun getTotalDueToday() =
        if (isEditing) {
            // An edit is charged only the difference, so an updated total of 25.0 with 18.5
            // already paid gives round(6.5).
            editBookingState()?.let { round(it.updatedTotal - it.pricePaid) }
        } else if (rentalType == RentalType.HOURLY) {
            hourlyPriceBreakdown()?.total
        } else {
            longTermBookingDetails()?.priceToPay()
        }

    /**
     * Shown when the token payment for the update fails.
     */
    internal object UpdateBookingError : ErrorType()

    /**
     * Loading and error events for the screen, sent through _screenState.
     */
    sealed class ScreenState {
        class Error(val type: ErrorType) : ScreenState()
        object ShowLoading : ScreenState()
        object HideLoading : ScreenState()
    }
}
