/*
 * Holds the state of a booking being edited: vehicles, parking sessions, price breakdowns, payment
 * method and loading flags, exposed through LiveData and StateFlow. Vehicle changes go through
 * updateVehicleState, which merges the new values into the current state. Session validation
 * shifts sessions that start too early, then asks for a multi quote when there are several
 * sessions or an hourly quote when there is one. Quote and card loads each run in viewModelScope,
 * raise their own loading flag, write the result or a generic error, and then clear the flag.
 * vehicles and rentalType are lateinit, so they must be assigned before the vehicle methods read
 * them.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.domain.models.MultiQuote
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.ShortTermQuote
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.payments.PaymentMethod
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote
import com.welrivex.yourparkingspace.domain.usecase.GetGatewayCardList
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class EditBookingViewModel(
    private var bookNow: Boolean,
    private val getReferralQuote: GetReferralQuote,
    private val getEditBookingQuote: GetEditBookingQuote,
    private val getMultiQuote: GetMultiQuote,
    private val getGatewayCardList: GetGatewayCardList,
    private val analyticsManager: AnalyticsManager
) : RxViewModel() {

    /**
     * The quote loaders post Error(GenericError) whenever a request does not return Success.
     */
    sealed class ScreenState {
        class Error(val type: ErrorType) : ScreenState()
        object ShowLoading : ScreenState()
        object HideLoading : ScreenState()
    }

    /**
     * updateVehicleData and getDefaultOrFirstVehicle read this, so reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var vehicles: List<Vehicle>

    private val referralCodes = mutableListOf<Voucher>()

    private val _parkingSessions = MutableLiveData<List<ParkingSession>>()
    private val parkingSessions: LiveData<List<ParkingSession>> = _parkingSessions
    private val _editBookingState = MutableLiveData<EditBookingState>()
    /**
     * Read only for analytics, when a selected vehicle is replaced by another.
     */
    lateinit var rentalType: RentalType private set
    private val _hourlyPriceBreakdown = MutableLiveData<HourlyPriceBreakdown>()
    private val _vehicleState = MutableLiveData<VehicleState>()
    private val _paymentMethod = MutableLiveData<PaymentMethod>()
    private val bookingSuccess: LiveData<BookingSuccess> = MutableLiveData()
    private val _screenState = MutableLiveData<ScreenState>()

    /**
     * Each loader sets its own flag to true when it starts and back to false when it finishes, so
     * the three loads can be tracked separately.
     */
    private val multiQuoteLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _updatedQuoteLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val cardsLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    fun updateVehicleData(newVehicleData: Vehicle) {
        // Only the vehicle with a matching id is replaced. If no id matches, the list stays the
        // same, but the new vehicle is still made the selection below.
        vehicles = vehicles.map { currentVehicle ->
            if (currentVehicle.id == newVehicleData.id) newVehicleData
            else currentVehicle
        }

        updateVehicleState(selectedVehicle = newVehicleData)
    }

    fun updateVehicleState(
        selectedVehicle: Vehicle? = null,
        hasVehicles: Boolean? = null,
        isExpress: Boolean? = null,
        isAnpr: Boolean? = null,
        allowTbc: Boolean? = null
    ) {
        // If no vehicle state has been set yet, the null-safe apply skips the whole block, so the
        // call does nothing.
        _vehicleState.value?.apply {
            // The event is logged only when an existing selection is replaced, not on the first
            // pick.
            if (this.selectedVehicle != null && selectedVehicle != null) {
                analyticsManager.logUpdateVehicleEvent(rentalType == RentalType.HOURLY)
            }
            // Each null argument keeps its current value. previousSelection takes the old
            // selection only when a new vehicle is passed, so selecting B while A is selected
            // gives selected B and previous A.
            _vehicleState.value = VehicleState(
                selectedVehicle = selectedVehicle ?: this.selectedVehicle,
                previousSelection = if (selectedVehicle != null) this.selectedVehicle else this.previousSelection,
                hasVehicles = hasVehicles ?: this.hasVehicles,
                isExpress = isExpress ?: this.isExpress,
                isAnpr = isAnpr ?: this.isAnpr,
                allowTbc = allowTbc ?: this.allowTbc
            )
        }
    }

    // Moves sessions that start too early to the earliest allowed time, keeping their length
    fun validateParkingSessionStartTimes(earliestTime: Long) {
        val originalSessions = parkingSessions()
        val newSessions = originalSessions.map {
            // With an earliest time of 10:00, a 9:00–11:00 session keeps its two hours and becomes
            // 10:00–12:00.
            if (it.start.time < earliestTime) {
                val originalLength = it.end.time - it.start.time
                val updatedStart = Date(earliestTime)
                val updatedEnd = Date(updatedStart.time + originalLength)
                it.copy(start = updatedStart, end = updatedEnd)
            } else {
                it
            }
        }
        // The sessions are posted and re-quoted only when at least one session moved; otherwise
        // nothing is sent.
        if (originalSessions != newSessions) {
            _parkingSessions.value = newSessions
            if (newSessions.size > 1) {
                getMultiQuote()
            } else {
                getUpdatedHourlyQuote()
            }
        }
    }

    /**
     * A voucher whose minimum equals the booking value is still included.
     */
    fun vouchersForBookingPrice(): List<Voucher> =
        referralCodes.filter { it.minBookingPrice <= bookingValue() }

    /**
     * Prefers the vehicle marked default, then the first one, and returns null when the list is
     * empty.
     */
    private fun getDefaultOrFirstVehicle(): Vehicle? =
        vehicles.firstOrNull { it.default } ?: vehicles.firstOrNull()

    private fun getEditBookingQuote(): Job = viewModelScope.launch {
        // With no edit state, the coroutine returns before the loading flag is raised.
        val state = _editBookingState.value ?: return@launch
        _updatedQuoteLoading.emit(true)
        val result = retryOnError(listOf(ErrorWithMessage(""), GetEditBookingQuote.BookingNotFound)) {
            getEditBookingQuote(state)
        }
        if (result is Result.Success) {
            val quote: ShortTermQuote = result.value
            // newPrice is the original service fee plus the quote value, rounded: a fee of 1.50
            // and a quote of 10.00 give 11.50.
            _editBookingState.value = state.copy(
                editStart = state.editStart,
                editEnd = state.editEnd,
                newPrice = (state.originalServiceFee + quote.value).round()
            )
        } else {
            _screenState.value = ScreenState.Error(GenericError)
        }
        // This runs on both the success and the error path, so the loading flag is always cleared.
        _updatedQuoteLoading.emit(false)
    }

    private fun getMultiQuote(): Job = viewModelScope.launch {
        multiQuoteLoading.emit(true)
        val result = retryOnError(listOf(ErrorWithMessage(""))) {
            getMultiQuote(parkingSessions())
        }
        if (result is Result.Success) {
            val quote: MultiQuote = result.value
            Timber.d("Multi quote received: $quote")
            // If no breakdown exists yet, the safe call yields null and the LiveData is set to
            // null. originalServiceFee is given the new service fee.
            _hourlyPriceBreakdown.value = _hourlyPriceBreakdown.value?.copy(
                price = quote.value,
                serviceFee = quote.serviceFee,
                currency = quote.currency,
                originalServiceFee = quote.serviceFee
            )
        } else {
            // Every failure is logged as an overlap, and a generic error state is shown.
            Timber.d("Sessions overlap")
            _screenState.value = ScreenState.Error(GenericError)
        }
        multiQuoteLoading.emit(false)
    }

    private fun getUserCards(): Job = viewModelScope.launch {
        cardsLoading.emit(true)
        // The coroutine does not move on until the card list loads, so cardsLoading stays true for
        // every retry.
        val cards = retryUntilSuccess {
            getGatewayCardList()
        }
        updatePaymentMethods(cards)
        // This is assigned only after updatePaymentMethods has taken the new cards.
        _paymentMethod.value = getDefaultPaymentMethod()
        cardsLoading.emit(false)
    }
}
