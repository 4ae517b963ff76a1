/*
 * Holds the state behind a payment-confirmation screen: the selected vehicle, hourly parking
 * sessions, an edit-booking quote, an hourly price breakdown and screen errors. Vehicle changes go
 * through updateVehicleState, which lays its non-null arguments over the previous state. Moving
 * session start times triggers a new price, from getMultiQuote when there are several sessions and
 * getUpdatedHourlyQuote otherwise. Each quote runs in viewModelScope, raises a loading flow around
 * the request, wraps the call in retryOnError, and on any non-success result posts
 * ScreenState.Error with GenericError.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.common.analytics.AnalyticsManager
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.Voucher
import com.welrivex.yourparkingspace.domain.usecase.GetEditBookingQuote
import com.welrivex.yourparkingspace.domain.usecase.GetMultiQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date

class ConfirmPayViewModel(
    private val getEditBookingQuote: GetEditBookingQuote,
    private val getMultiQuote: GetMultiQuote,
    private val getReferralQuote: GetReferralQuote,
    private val analyticsManager: AnalyticsManager
) : RxViewModel() {
    private val _vehicleState = MutableLiveData<VehicleState>()

    private val _parkingSessions = MutableLiveData<List<ParkingSession>>()
    val parkingSessions: LiveData<List<ParkingSession>> = _parkingSessions

    private val _editBookingState = MutableLiveData<EditBookingState>()

    private val _hourlyPriceBreakdown = MutableLiveData<HourlyPriceBreakdown>()

    private val _screenState = MutableLiveData<ScreenState>()

    private val _updatedQuoteLoading = MutableStateFlow(false)

    private val multiQuoteLoading = MutableStateFlow(false)

    private var vehicles: List<Vehicle> = emptyList()

    private val referralCodes = mutableListOf<Voucher>()

    var rentalType: RentalType? = null

    private var bookNow = false

    /**
     * Replaces the vehicle whose id matches and keeps the rest in order; if no id matches, the
     * list is unchanged but the new vehicle still becomes the selection.
     */
    fun updateVehicleData(newVehicleData: Vehicle) {
        val updatedVehicles = vehicles.map {
            if (it.id == newVehicleData.id) newVehicleData else it
        }

        vehicles = updatedVehicles

        updateVehicleState(
            selectedVehicle = newVehicleData
        )
    }

    /**
     * Prefers the vehicle flagged default, else the first one, and gives null when the list is
     * empty.
     */
    private fun getDefaultOrFirstVehicle() = vehicles.firstOrNull { it.default } ?: vehicles.firstOrNull()

    /**
     * Manage vehicle states
     */

    fun updateVehicleState(
        selectedVehicle: Vehicle?,
        hasVehicles: Boolean? = null,
        isExpress: Boolean? = null,
        isAnpr: Boolean? = null,
        allowTbc: Boolean? = null
    ) {
        // Nothing happens, not even analytics, until _vehicleState holds a value.
        _vehicleState.value?.let { oldVehicleState ->
            if (oldVehicleState.selectedVehicle != null && selectedVehicle != null) {
                // Logged only when one vehicle replaces an existing selection, not when the first
                // vehicle is chosen.
                analyticsManager.logUpdateVehicleEvent(rentalType == RentalType.HOURLY)
            }

            // Null arguments keep their old values. For example, with A selected, passing B gives
            // selected B and previous A; passing null then keeps B and A.
            _vehicleState.value = VehicleState(
                hasVehicles = hasVehicles ?: oldVehicleState.hasVehicles,
                selectedVehicle = selectedVehicle ?: oldVehicleState.selectedVehicle,
                previousSelection = if (selectedVehicle != null) oldVehicleState.selectedVehicle else oldVehicleState.previousSelection,
                isExpress = isExpress ?: oldVehicleState.isExpress,
                isAnpr = isAnpr ?: oldVehicleState.isAnpr,
                allowTbc = allowTbc ?: oldVehicleState.allowTbc
            )
        }
    }

    /**
     * End vehicle states
     */

    fun vouchersForBookingPrice(): List<Voucher> = referralCodes.filter {
        // A voucher qualifies when its minimum equals the booking value, so a minimum of 10 with a
        // value of 10 is included.
        it.minBookingPrice <= bookingValue()
    }

    /**
     * Hourly
     */
    fun validateParkingSessionStartTimes(
        earliestTime: Long
    ) {
        val oldSessions = parkingSessions()
        val updatedSessions = oldSessions.map {
            // For example, a session from 9:00 to 11:00 with an earliest time of 10:00 keeps its
            // two-hour length and becomes 10:00 to 12:00.
            if (it.start.time < earliestTime) {
                val diff = it.end.time - it.start.time
                // Move the session to the earliest allowed start, keeping its length
                it.copy(
                    start = Date(earliestTime),
                    end = Date(diff + earliestTime)
                )
            } else {
                it
            }
        }

        // List equality means a new quote is only requested when at least one session actually
        // moved; an empty list never gets here.
        if (oldSessions != updatedSessions) {
            _parkingSessions.value = updatedSessions
            // Two or more sessions are priced together; a single session uses the hourly quote.
            if (updatedSessions.size > 1) {
                getMultiQuote()
            } else {
                getUpdatedHourlyQuote()
            }
        }
    }

    private fun getEditBookingQuote(): Job = viewModelScope.launch {
        // Without an edit booking state, nothing is requested and the loading flag is never
        // raised.
        val editBookingState = _editBookingState.value ?: return@launch

        _updatedQuoteLoading.emit(true)

        // On success, totalBookingValue is the original service fee plus the quoted value,
        // rounded; a fee of 1.5 and a quote of 10.25 give 11.75.
        when (val result = retryOnError(
            listOf(
                ErrorWithMessage(""),
                GetEditBookingQuote.BookingNotFound
            )
        ) {
            getEditBookingQuote(
                editBookingState.bookingId,
                editBookingState.editStart,
                editBookingState.editEnd
            )
        }) {
            is Result.Success -> {

                // Set edit booking state to include new quote
                _editBookingState.value = editBookingState.copy(
                    editStart = editBookingState.editStart,
                    editEnd = editBookingState.editEnd,
                    totalBookingValue = (editBookingState.originalServiceFee + result.value.value).round()
                )
            }
            else -> _screenState.value = ScreenState.Error(GenericError)
        }

        // Cleared after both success and error, so the loading flow falls back to false once a
        // result has been handled.
        _updatedQuoteLoading.emit(false)
    }

    /**
     * Prices all current sessions together, including any start times that
     * validateParkingSessionStartTimes just shifted.
     */
    private fun getMultiQuote(): Job {
        return viewModelScope.launch {
            multiQuoteLoading.emit(true)

            when (val result = retryOnError(
                listOf(
                    GetMultiQuote.OverlappingSession,
                )
            ) {
                getMultiQuote(parkingSessions())
            }) {
                is Result.Success -> {
                    val quote = result.value
                    Timber.d("Multi quote received: $quote")

                    // Only changes an existing breakdown; while _hourlyPriceBreakdown is null it
                    // stays null. originalServiceFee is reset to the newly quoted service fee.
                    _hourlyPriceBreakdown.value = _hourlyPriceBreakdown.value?.copy(
                        subTotal = quote.value,
                        serviceFee = quote.serviceFee,
                        currency = quote.currency,
                        originalServiceFee = quote.serviceFee
                    )
                }
                else -> {
                    // Every non-success result is logged here and shows the generic error.
                    Timber.d("Multi quote failed: $result")
                    // Also reached once retryOnError gives up on GetMultiQuote.OverlappingSession.
                    _screenState.value = ScreenState.Error(GenericError)
                }
            }

            multiQuoteLoading.emit(false)
        }
    }

    /**
     * Error carries its ErrorType; the two loading states carry no data.
     */
    sealed class ScreenState {
        class Error(val type: ErrorType) : ScreenState()
        object HideLoading : ScreenState()
        object ShowLoading : ScreenState()
    }
}
