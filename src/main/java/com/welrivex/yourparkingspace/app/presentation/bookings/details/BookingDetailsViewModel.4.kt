package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl.BarrierControl
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BookingDetailsViewModel(
    // Milliseconds before the booking start from which the barrier can already be used.
    private val barrierControlLeeway: Double,
) : ViewModel() {

    private lateinit var bookAgainTimes: Pair<Date, Date>

    private val _booking = MutableStateFlow<Booking?>(null)
    val booking: StateFlow<Booking?> = _booking

    private val showLoading = MutableStateFlow(false)

    private val _eventRequest = MutableStateFlow<EventRequest?>(null)

    private val _nearbySpaces = MutableStateFlow<List<SpaceSearchResult>>(emptyList())

    private val _barrierControl = MutableStateFlow<BarrierControl?>(null)

    /**
     * A rendezvous channel: send suspends until the dialog is received.
     */
    private val _barrierControlDialog: Channel<BarrierControlDialog> = Channel()

    enum class EventRequest {
        SpaceInformation,
        AccessHours,
        BookAgain,
        MppBookAgain,
        SimilarSpaces,
        AmendBooking,
        CancelBooking,
        ConfirmCancellationWhenUberExists,
        AddBookingToCalendar,
        Login,
        LoginToViewReceipt,
        LoginToAddExtras,
        LoginToAmendBooking,
        ManageExtras,
        AddBookingExtras
    }

    fun openBarrierFinished() {
        viewModelScope.launch {
            updateBarrierOpening(false)
        }
    }

    fun showBarrierAccessDialog() {
        viewModelScope.launch {
            // The else branch yields null so the elvis sends the dialog; with no booking or no
            // start time the dialog is also sent. The Long start is compared against start minus
            // leeway as a Double.
            _booking.value?.start?.time?.let { start ->
                // Close enough to the booking start: enable the barrier instead of showing the dialog
                if (Date().time > start - barrierControlLeeway) updateBarrierEnabled(true) else null
            } ?: _barrierControlDialog.send(BarrierControlDialog.BarrierAccess)
        }
    }

    private suspend fun updateBarrierEnabled(enabled: Boolean) {
        // No-op while no barrier control is set; copy keeps all other fields.
        _barrierControl.value?.let {
            _barrierControl.emit(
                when (it) {
                    is BarrierControl.SingleBarrier -> it.copy(enabled = enabled)
                    is BarrierControl.MultipleBarriers -> it.copy(enabled = enabled)
                }
            )
        }
    }

    fun showBarrierNotOpening(phoneNumber: String) {
        viewModelScope.launch {
            _barrierControlDialog.send(BarrierControlDialog.BarrierNotOpening(phoneNumber))
        }
    }

    private fun getNearbySpaces(location: LatLng) {
        viewModelScope.launch {
            // bookAgainTimes is lateinit, so it must be assigned before this runs or the read
            // throws.
            val (start, end) = bookAgainTimes
            // Retries until loading succeeds, then keeps at most the five nearest by distance.
            val nearestSpaces = retryUntilSuccess {
                loadSpaces(
                    start = start,
                    end = end,
                    location = location
                )
            }.sortedBy { it.distance }
                .take(5)

            _nearbySpaces.emit(nearestSpaces)
        }
    }

    /**
     * Resetting to null lets the same event be requested again, since a StateFlow ignores a value
     * equal to its current one.
     */
    fun clearEvent() {
        viewModelScope.launch {
            _eventRequest.emit(null)
        }
    }

    fun openSpaceInformation() {
        viewModelScope.launch {
            _eventRequest.emit(EventRequest.SpaceInformation)
        }
    }

    fun openManageExtras() {
        viewModelScope.launch {
            // Does nothing when no booking is loaded.
            _booking.value?.let { booking ->
                showLoading.emit(true)
                fetchBookingProducts(booking.id) { success, _ ->
                    viewModelScope.launch {
                        // Loading is cleared on both outcomes; only success opens extras.
                        showLoading.emit(false)
                        if (success) _eventRequest.emit(EventRequest.ManageExtras)
                    }
                }
            }
        }
    }

    fun openAddBookingExtras() {
        viewModelScope.launch {
            if (loggedIn) _eventRequest.emit(EventRequest.AddBookingExtras)
            else _eventRequest.emit(EventRequest.LoginToAddExtras)
        }
    }
}
