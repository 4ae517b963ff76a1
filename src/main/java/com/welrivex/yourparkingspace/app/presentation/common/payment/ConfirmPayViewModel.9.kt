/*
 * Backs a confirm-and-pay screen by fetching hourly, multi-session and long-term parking quotes,
 * keeping the parking sessions and the selected vehicle, and handing PayPal results from
 * BraintreeProvider on to booking. Screens read state through LiveData and StateFlow, while
 * _screenState carries loading and error signals. An hourly quote goes through a fixed sequence:
 * an overlap check, a retried request, adding or updating a session, and then a follow-up quote.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnViewState
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.common.extensions.toApiString
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ConfirmPayViewModel(
    private val getMultiQuote: GetMultiQuote,
    private val getLongTermQuote: GetLongTermQuote,
    private val braintreeProvider: BraintreeProvider
) : RxViewModel() {

    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var editSession: ParkingSession

    // LiveData
    private val _vehicleState = MutableLiveData(VehicleState())

    private val parkingSessions: LiveData<List<ParkingSession>>

    /**
     * Property initializers run in declaration order, so getANPRState() runs during construction,
     * before the properties declared below it are initialized.
     */
    private val _anprState: MutableLiveData<AnprSessionState> = getANPRState()
    val anprState: LiveData<AnprSessionState> = _anprState

    private val _editBookingState = MutableLiveData<EditBookingState>()
    val editBookingState: LiveData<EditBookingState> = _editBookingState

    val longTermBookingDetails: LiveData<LongTermBookingDetails?>

    private val _hourlyPriceBreakdown = MutableLiveData<HourlyPriceBreakdown>()
    val hourlyPriceBreakdown: LiveData<HourlyPriceBreakdown> = _hourlyPriceBreakdown

    val bookingSuccess: LiveData<BookingSuccess>

    /**
     * Internal, so code in the same module can post loading and error states to the screen.
     */
    internal val _screenState: MutableLiveData<ScreenState> = MutableLiveData()
    val events: Observable<UiEvent>

    val loggedIn: LiveData<Boolean>

    private var isUserLoggedIn = false
    val enterVrnViewState: StateFlow<EnterVrnViewState>

    var bookNow: Boolean = false
        private set
    var allowTbcForSpace: Boolean = false
        private set
    /**
     * Returns false when the vehicle state holds no value.
     */
    fun allowTbcVrn(): Boolean = _vehicleState.value?.allowTbc ?: false
    val discountQuoteLoading: LiveData<Boolean>
    private val vehiclesLoading: MutableStateFlow<Boolean>
    private var vehicles: List<Vehicle> = listOf()
    var expressState: ExpressState
        private set

    /**
     * Screen-level signals: an error carrying its ErrorType, or a toggle of the loading indicator.
     */
    sealed class ScreenState {
        class Error(val type: ErrorType) : ScreenState()
        object ShowLoading : ScreenState()
        object HideLoading : ScreenState()
    }

    fun anprState(): AnprSessionState? {
        return _anprState.value
    }


    /**
     * Delegates to bookSpaceWithToken with fixed literal token arguments and device-data
     * collection turned off, for bookings that need no payment method.
     */
    fun bookSpaceWithNoPayment(fragment: ConfirmPayFragment) =
        bookSpaceWithToken(fragment, "null", "-", useDeviceData = false)

    /**
     * On a PayPal success, device data is collected and the outcome goes to
     * paypalDeviceDataSuccess or paypalDeviceDataError. On failure, loading is hidden and only
     * PAYMENT_FAILED shows a toast, while other error types stay silent.
     */
    fun checkForAndHandlePaypalResult(activity: FragmentActivity, fragment: ConfirmPayFragment) {
        braintreeProvider.handleBrowserSwitchResult(activity,
            collectDeviceData = { paypalSuccess ->
                if (!isUserLoggedIn()) {
                    // Runs only when the user is not logged in, so guest contact details from
                    // PayPal replace those held in expressState.
                    expressState = expressState.copy(
                        email = paypalSuccess.email,
                        phone = paypalSuccess.phone
                    )
                }
                braintreeProvider.collectDeviceData(
                    activity,
                    onDeviceDataResult = paypalDeviceDataSuccess(this, fragment, paypalSuccess),
                    onPaymentFailure = paypalDeviceDataError(this)
                )
            })
        { error ->
            _screenState.value = ScreenState.HideLoading
            Timber.d("Paypal Payment Failed")
            when (error) {
                BraintreeProvider.ErrorType.PAYMENT_FAILED -> {
                    fragment.context?.showToast("An error occurred, please try again later")
                }
                else -> {
                }
            }
        }
    }

    fun editBookingState() = _editBookingState.value

    /**
     * A null sessionId adds a new session on success, while a non-null sessionId updates that
     * existing session in place.
     */
    fun getHourlyQuote(start: Date, end: Date, bookNow: Boolean, sessionId: Int?) {
        viewModelScope.launch {
            // Stops before any request is made when the sessions overlap.
            if (checkSessionOverlaps()) {
                return@launch
            }

            val request = ShortTermQuoteRequest(start.toApiString(), end.toApiString(), bookNow)

            if (sessionId != null) {
                // Marks the session as loading before the request so the screen can show progress
                // for that row.
                setParkingSessionToLoading(sessionId)
            }
            // Retries the quote while it fails with a message error
            val result = retryOnError(listOf(ErrorWithMessage(""))) {
                hourlyQuoteResult(request)
            }

            if (result is Result.Success) {
                val shortTermQuote = result.value
                if (sessionId == null) {
                    addParkingSession(start = start, end = end, price = shortTermQuote.value)
                } else {
                    updateParkingSession(
                        sessionId = sessionId,
                        start = start,
                        end = end,
                        price = shortTermQuote.value
                    )
                    // Clears any message left on the session by an earlier failed quote.
                    clearParkSessionError(sessionId)
                }

                // With one session, the breakdown comes from this quote. For example, a value of
                // 12.50 with a fee of 1.00 gives a total of 12.50, a serviceFee of 1.00 and a
                // subTotal of 1.00. If no breakdown was set yet, ?.copy yields null and the
                // breakdown stays empty.
                if (parkingSessions().size == 1) {
                    _hourlyPriceBreakdown.value = _hourlyPriceBreakdown.value?.copy(
                        total = shortTermQuote.value,
                        serviceFee = shortTermQuote.serviceFee,
                        currencyCode = shortTermQuote.currency,
                        subTotal = shortTermQuote.serviceFee
                    )
                    getReferralQuote()
                } else {
                    // With several sessions, the combined price comes from the multi-quote call
                    // instead.
                    getMultiQuote()
                }
            } else {
                (result as? Result.Error)?.type.let {
                    (it as? ErrorWithMessage)?.message?.let {message ->
                        if (sessionId != null) {
                            // Only errors that carry a message and belong to an existing session
                            // are shown. That session keeps a null price, and failures for new
                            // sessions leave nothing behind.
                            updateParkingSession(sessionId, price = null, message = message)
                        }
                    }
                }
            }

        }

    }

    /**
     * Launches in viewModelScope and calls the three-argument getLongTermQuote with this view
     * model, returning the Job.
     */
    fun getLongTermQuote(start: Date, intervalCount: Int) = viewModelScope.launch {
        getLongTermQuote(intervalCount, this@ConfirmPayViewModel, start)
    }

    /**
     * Raises the loading flag, retries the fetch until it succeeds, then selects the last vehicle
     * in the list. An empty list leaves the vehicle state unchanged but still clears the loading
     * flag.
     */
    fun getNewlyAddedVehicle() = viewModelScope.launch {
        vehiclesLoading.emit(true)
        val vehiclesResult =
            retryUntilSuccess { fetchUserVehicles(this@ConfirmPayViewModel) }
        vehicles = vehiclesResult

        vehiclesResult.lastOrNull()?.let { vehicle -> updateVehicleState(selectedVehicle = vehicle, hasVehicles = true) }

        vehiclesLoading.emit(false)
    }
}
