/*
 * Holds the state for editing a parking booking and derives the screen's LiveData from it. A
 * single EditBookingState LiveData is the source for parking sessions, ANPR state, long-term
 * details and booking success. Quote, vehicle and token requests run as coroutines in
 * viewModelScope and write their results back into that state or into the hourly price breakdown.
 * PayPal results arrive through braintreeProvider, and one-off UI events go out through an Rx
 * subject.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.payment.LongTermBookingDetails
import com.welrivex.yourparkingspace.app.presentation.common.views.EnterVrnViewState
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.common.extensions.showToast
import com.welrivex.yourparkingspace.common.extensions.toApiString
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.data.payments.braintree.BraintreeProvider
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.usecase.GetBraintreeToken
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class EditBookingViewModel(
    private val getVehicleInformation: GetVehicleInformation,
    internal val getMultiQuote: GetMultiQuote,
    private val getLongTermQuote: GetLongTermQuote,
    private val getBraintreeToken: GetBraintreeToken,
    private val braintreeProvider: BraintreeProvider
) : RxViewModel() {

    /**
     * A PublishSubject does not replay, so an event emitted while nothing is subscribed is lost.
     */
    private val eventSubject: PublishSubject<UiEvent> = PublishSubject.create()
    private val _hourlyPriceBreakdown = MutableLiveData<HourlyPriceBreakdown>()
    private val _editBookingState = MutableLiveData<EditBookingState>()
    private val _screenState = MutableLiveData<ScreenState>(ScreenState.HideLoading)

    private var vehicles: List<Vehicle> = emptyList()

    private var token: String? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var editSession: ParkingSession
    var allowTbcForSpace: Boolean = false
    var bookNow: Boolean = false
    private var isUserLoggedIn: Boolean = false

    /**
     * Only the PayPal success path writes this, and only for a guest user.
     */
    var expressState: ExpressState = ExpressState("", "")
        private set

    /**
     * hide() exposes the events read-only, so subscribers cannot push into the subject.
     */
    val events: Observable<UiEvent> = eventSubject.hide()

    val parkingSessions: LiveData<List<ParkingSession>> = _editBookingState.map { it.parkingSessions }

    /**
     * The session count comes from parkingSessions' current value, which a mapped LiveData only
     * keeps up to date while it is observed; when that value is null, the count is 0.
     */
    val anprState = _editBookingState.map {
        AnprSessionState(
            it.enteringAnprSession,
            parkingSessions.value?.count() ?: 0,
            it.parkingSession.validationError
        )
    }

    val editBookingState = _editBookingState as LiveData<EditBookingState>
    val longTermBookingDetails = _editBookingState.map {
        LongTermBookingDetails(
            date = it.parkingSession.startDate,
            duration = it.parkingSession.duration,
            message = it.parkingSession.message,
            vrn = it.parkingSession.vrn,
            total = it.parkingSession.price,
            tbc = it.parkingSession.tbc,
            bonusHours = it.parkingSession.bonusHours,
            formType = it.parkingSession.formType,
            parkingSession = it.parkingSession
        )
    }
    val hourlyPriceBreakdown = _hourlyPriceBreakdown as LiveData<HourlyPriceBreakdown>

    /**
     * Emits null while bookingSuccess is false. isLongTerm is true only when bookNow is false and
     * the known sessions contain no multi-select one. If parkingSessions has no value, null ==
     * false is false, so isLongTerm is false.
     */
    val bookingSuccess = _editBookingState.map {
        if (it.bookingSuccess) {
            val isLongTerm = !bookNow && parkingSessions.value?.any { it.isMultiSelect } == false

            BookingSuccess(isLongTerm)
        } else null
    }!!

    /**
     * Re-emits isUserLoggedIn as it stands at each screen state change; the screen state itself is
     * ignored.
     */
    val loggedIn = _screenState.map {
        isUserLoggedIn
    }!!

    val enterVrnViewState: StateFlow<EnterVrnViewState> =
        MutableStateFlow<EnterVrnViewState>(EnterVrnViewState.Blank)

    val discountQuoteLoading: LiveData<Boolean> = MutableLiveData(false)

    sealed class ScreenState {
        object HideLoading : ScreenState()

        object ShowLoading : ScreenState()

        class Error(val type: ErrorType) : ScreenState()
    }

    fun checkForAndHandlePaypalResult(
        activity: FragmentActivity,
        fragment: EditBookingFragment,
    ) {
        // On success, guest contact details are saved before device data is collected with handler
        // objects that call back into this view model. On failure, loading is hidden and a toast
        // is shown only for PAYMENT_FAILED.
        braintreeProvider.handleBrowserSwitchResult(activity, success = { success ->
            if (!isUserLoggedIn()) {
                expressState = expressState.copy(
                    email = success.email,
                    phoneNumber = success.phone
                )
            }

            braintreeProvider.collectDeviceData(
                activity = activity,
                success = CollectDeviceDataSuccess(
                    viewModel = this,
                    fragment = fragment,
                    success = success
                ),
                failure = CollectDeviceDataFailure(this)
            )
        }, failure = { error ->
            _screenState.value = ScreenState.HideLoading

            Timber.d("Paypal Payment Failed")

            when (error) {
                BraintreeProvider.ErrorType.PAYMENT_FAILED ->
                    fragment.context?.showToast("An error occurred, please try again later")
                else -> {}
            }
        })
    }

    /**
     * Returns null until a state has been set.
     */
    fun editBookingState(): EditBookingState? = _editBookingState.value

    /**
     * Loading is hidden whatever the result. An event is sent only for a successful, non-null
     * lookup, and its last argument is true when no vehicles are known yet.
     */
    fun findVehicle(vrn: String) {
        viewModelScope.launch {
            _screenState.value = ScreenState.ShowLoading
            val result = getVehicleInformation.execute(vrn)
            if (result is Result.Success) {
                result.value?.let {
                    eventSubject.onNext(
                        UiEvent.GotNewVehicleDetails(
                            it,
                            vrn,
                            vehicles.isEmpty()
                        )
                    )
                }
            }
            _screenState.value = ScreenState.HideLoading
        }
    }

    /**
     * The provider is initialised only after a successful, non-null token; failures are ignored.
     */
    fun getBraintreeToken(context: Context) {
        viewModelScope.launch {
            val result = getBraintreeToken.execute()
            if (result is Result.Success) {
                result.value?.let {
                    braintreeProvider.initialise(context, it)
                }
            }
        }
    }

    /**
     * A null sessionId adds a new session, and a non-null one updates that session and clears its
     * error. The request is dropped before any loading state when sessions overlap.
     */
    fun getHourlyQuote(
        start: Date, end: Date, bookNow: Boolean, sessionId: Int? = null
    ) {
        viewModelScope.launch {
            if (checkSessionOverlaps()) return@launch

            val parkingSessionModel = ShortTermQuoteRequest(
                start.toApiString(),
                end.toApiString(),
                bookNow
            )

            // The session is marked as loading before the request so the UI can show progress for
            // that row.
            sessionId?.let { setParkingSessionToLoading(it) }

            // Retried while the API answers with an empty error message
            val result = retryOnError(listOf(ErrorWithMessage(""))) {
                getMultiQuote.execute(parkingSessionModel)
            }

            if (result is Result.Success) {
                val quote = result.value

                if (sessionId == null) {
                    addParkingSession(start, end, quote.value)
                } else {
                    updateParkingSession(sessionId, start, end, quote.value)
                    clearParkSessionError(sessionId)
                }

                // Any count other than one, including zero, triggers a combined multi-session
                // quote. A single session instead gets its own price breakdown and a referral
                // quote.
                if (parkingSessions().size != 1) {
                    getMultiQuote()
                } else {
                    // This copies the existing breakdown, so nothing is set if no breakdown has
                    // been set before.
                    _hourlyPriceBreakdown.value = _hourlyPriceBreakdown.value?.copy(
                        price = quote.value,
                        serviceFee = quote.serviceFee,
                        currency = quote.currency,
                        totalServiceFee = quote.serviceFee
                    )
                    getReferralQuote()
                }
            } else {
                // An error with a message writes that message onto the session. An error without a
                // message clears the session's price. With a message but no sessionId, the let
                // yields Unit, so the elvis branch is skipped and nothing changes.
                val type = if (result is Result.Error) result.type else null
                (type as? ErrorWithMessage)?.message?.let { message ->
                    if (sessionId != null) {
                        updateParkingSession(sessionId, price = null, message = message)
                    }
                } ?: sessionId?.let { updateParkingSession(it, price = null) }
            }
        }
    }

    /**
     * The Job is returned so the caller can join or cancel the request. Only the session at index
     * 0 is updated.
     */
    fun getLongTermQuote(
        start: Date,
        intervalCount: Int,
    ): Job = viewModelScope.launch {
        val parkingSessionModel = LongTermQuoteRequest(
            start.toApiString(), intervalCount, isPortal = false,
        )

        val result = getLongTermQuote.execute(parkingSessionModel)

        if (result is Result.Success) {
            val quote = result.value

            // The end date comes from the quote's expiresAt, not from intervalCount.
            updateParkingSession(0, start, quote.parkingSession.expiresAt, quote.price)

            // Both the state and its parkingSession must already exist; otherwise the !! throws.
            _editBookingState.value = _editBookingState.value?.copy(
                parkingSession = _editBookingState.value?.parkingSession?.copy(
                    processingFee = quote.serviceFee,
                    tbc = quote.tbc,
                    formType = quote.formType,
                    bonusHours = quote.bonusHours
                )!!
            )
        } else if (result is Result.Error && result.type is ErrorWithMessage) {
            val quote = result.type as ErrorWithMessage

            // The session's message is set only when the error carries a non-null message; other
            // failures leave the session unchanged.
            quote.message?.let { updateParkingSession(0, message = it) }
        }
    }

}
