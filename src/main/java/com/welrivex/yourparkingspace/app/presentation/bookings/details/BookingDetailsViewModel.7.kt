package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.DownloadReceipt
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestNoPayment
import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.account.usecase.GetUser
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class BookingDetailsViewModel(
    private val updateBooking: UpdateBooking,
    private val downloadReceipt: DownloadReceipt,
    private val getUser: GetUser,
) : ViewModel() {

    private val _booking = MutableStateFlow<Booking?>(null)
    val booking: StateFlow<Booking?> = _booking.asStateFlow()
    private val _vehiclesReady = MutableLiveData<Boolean>()

    private var vehicles: MutableList<Vehicle> = mutableListOf()
    private val _mppVehicle = MutableStateFlow<Vehicle?>(null)
    val showLoading = MutableStateFlow(false)

    private val _eventRequest = MutableStateFlow<EventRequest?>(null)
    /**
     * A default Channel has no buffer, so each send suspends until a collector receives the event.
     */
    private val _event = Channel<EventResult>()

    private val _user = MutableStateFlow<User?>(null)

    enum class EventRequest {
        SpaceInformation, AccessHours, BookAgain, MppBookAgain, SimilarSpaces,
        AmendBooking,
        CancelBooking, ConfirmCancellationWhenUberExists,
        AddBookingToCalendar, Login, LoginToViewReceipt, LoginToAddExtras, LoginToAmendBooking,
        ManageExtras, AddBookingExtras,
    }

    private fun handleGetUserVehiclesSuccess(vehicles: List<Vehicle>) {
        viewModelScope.launch {
            _vehiclesReady.value = true
            // If no booking is loaded yet, the fetched vehicles are dropped, although
            // _vehiclesReady has already been set to true.
            val booking = booking.value ?: return@launch

            if (!booking.mppBooking) {
                this@BookingDetailsViewModel.vehicles.addAll(vehicles)
                // distinctBy keeps the first item for each id, so a vehicle already in the list
                // wins over a newly added one with the same id. The list is then replaced by a new
                // instance.
                this@BookingDetailsViewModel.vehicles = this@BookingDetailsViewModel.vehicles.distinctBy { it.id }.toMutableList()
                return@launch
            }

            // For MPP bookings, prefer the user's saved vehicle with the same registration
            val vehicle = booking.vehicle ?: return@launch
            val matchedVrn = vehicles.find { it.vrn == vehicle.vrn }

            _mppVehicle.emit(matchedVrn ?: vehicle)
            // The booking is re-emitted only on a registration match, so its vehicle then carries
            // the saved vehicle's data. Otherwise the booking's own vehicle is kept.
            if (matchedVrn != null) _booking.emit(booking.copy(vehicle = matchedVrn))
        }
    }

    fun updateBookingVehicle(vehicle: Vehicle, addVehicle: Boolean = false) {
        // Nothing is sent while no booking is loaded.
        val booking = _booking.value ?: return
        val request = ConfirmUpdateRequestNoPayment(
            vehicleId = vehicle.id.toLong(),
        )

        viewModelScope.launch {
            showLoading.value = true
            val response = updateBooking.updateBooking(booking.id, request)

            when (response) {
                is Result.Success -> {
                    updateBooking(response.value)
                    if (addVehicle) {
                        vehicles.add(vehicle)
                        vehicles = vehicles.distinctBy { it.id }.toMutableList()
                    }

                    _event.send(ViewEvent.ShowMessage(MessageType.BOOKING_UPDATED))
                }
                is Result.Error -> {
                    Timber.e("Booking update failed: ${response.type}")
                    _event.send(
                        ViewEvent.ShowMessage(
                            when (response.type) {
                                UpdateBooking.BookingNotFound -> MessageType.BOOKING_NOT_FOUND
                                UpdateBooking.UpdateBookingFailed -> MessageType.BOOKING_UPDATE_FAILED
                                // An error from fetching booking details gets its own message,
                                // separate from the update itself failing.
                                GetBookingDetails.BookingNotFound -> MessageType.BOOKING_UPDATED_DETAILS_FAILED
                                else -> MessageType.GENERIC_ERROR
                            }
                        )
                    )
                }
            }

            // Loading is cleared after both the success and the error branch.
            showLoading.value = false
        }
    }

    fun downloadReceipt(id: Long) {
        viewModelScope.launch {
            // A logged-out user gets a login request instead. No download starts and loading is
            // never shown.
            if (!loggedIn) return@launch _eventRequest.emit(EventRequest.LoginToViewReceipt)

            showLoading.value = true
            when (val result = downloadReceipt.execute(id)) {
                is DownloadReceipt.Result.Success -> _event.send(ViewEvent.GeneratePdfFile(result.fileName, result.inputStream))
                DownloadReceipt.Result.Error -> _event.send(ViewEvent.ShowMessage(MessageType.GENERIC_ERROR))
            }

            showLoading.value = false
        }
    }

    private suspend fun fetchUserDetails() {
        // On error the user is set to null rather than keeping a previously fetched value.
        _user.value = when (val result = getUser.execute()) {
            is Result.Success -> result.value
            is Result.Error -> null
        }
    }

    enum class MessageType { BOOKING_UPDATED, BOOKING_NOT_FOUND, BOOKING_UPDATE_FAILED, BOOKING_UPDATED_DETAILS_FAILED, GENERIC_ERROR }
}
