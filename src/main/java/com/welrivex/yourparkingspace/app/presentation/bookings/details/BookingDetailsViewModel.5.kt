package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.common.data.model.ApiResponseProductData
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.domain.models.RentalDetails
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class BookingDetailsViewModel : ViewModel() {

    private var isMapExpanded: Boolean = false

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


    fun openAccessHours() {
        viewModelScope.launch {
            _eventRequest.emit(EventRequest.AccessHours)
        }
    }

    fun bookAgain() {
        viewModelScope.launch {
            _eventRequest.emit(
                when {
                    // MPP bookings take precedence over the normal book-again check; a null
                    // booking is treated as non-MPP.
                    _booking.value?.mppBooking == true -> EventRequest.MppBookAgain
                    bookAgainAvailable.value -> EventRequest.BookAgain
                    else -> EventRequest.SimilarSpaces
                }
            )
        }
    }

    fun amendBooking() {
        viewModelScope.launch {
            if (loggedIn) {
                _eventRequest.emit(EventRequest.AmendBooking)
            } else {
                _eventRequest.emit(EventRequest.LoginToAmendBooking)
            }
        }
    }

    fun cancelBooking() {
        viewModelScope.launch {
            when {
                // Login is checked before the Uber check, so logged-out users never see the Uber
                // confirmation.
                !loggedIn -> _eventRequest.emit(EventRequest.Login)
                haveUberBooking() -> _eventRequest.emit(EventRequest.ConfirmCancellationWhenUberExists)
                else -> _eventRequest.emit(EventRequest.CancelBooking)
            }
        }
    }

    fun confirmCancellationOKWhenUberExists() {
        viewModelScope.launch {
            _eventRequest.emit(EventRequest.CancelBooking)
        }
    }

    // True when an Uber Park & Go product was purchased and not refunded
    private fun haveUberBooking(): Boolean {
        // A null or empty product list counts as no Uber booking.
        return _purchasedProducts.value?.any {
            it.variantKey == ApiResponseProductData.SupportedProducts.UBER_PARK_AND_GO.key
                    && it.refundedAt == null
        } == true
    }

    fun addBookingToCalendar() {
        viewModelScope.launch {
            _eventRequest.emit(EventRequest.AddBookingToCalendar)
        }
    }

    private val _purchasedProducts: MutableStateFlow<List<PurchasedProductVariantFull>?> =
        MutableStateFlow(emptyList())

    /**
     * A StateFlow only notifies collectors when its value changes, so emitting the same request
     * twice in a row is delivered once.
     */
    private val _eventRequest = MutableStateFlow<EventRequest?>(null)
    private val _expandMapEvent = Channel<Boolean>()
    private val _booking = MutableStateFlow<Booking?>(null)
    private val _event = Channel<EventResult>()
    private val showLoading = MutableStateFlow(false)
    private var bookAgainTimes: Pair<Date, Date>? = null

    fun getSpaceDetailsForBookingAgain(id: Long) {
        viewModelScope.launch {
            // The loading flag stays true for as long as the fetch below keeps suspending.
            showLoading.emit(true)
            val details = retryUntilSuccess { spaceDetailsForBookingAgain(id) }
            showLoading.emit(false)

            // bookAgainTimes must be set before this is called; otherwise the !! throws inside the
            // coroutine after the fetch has finished.
            val (startDate, endDate) = bookAgainTimes!!
            _event.send(
                EventResult.BookAgain(
                    BookAgainInfo(
                        details,
                        RentalDetails(
                            _booking.value?.rentalType ?: RentalType.HOURLY,
                            startDate,
                            endDate
                        )
                    )
                )
            )
        }
    }

    fun updateMapState(expanded: Boolean) {
        viewModelScope.launch {
            // Only a real change is sent, so repeated calls with the same state queue nothing on
            // the rendezvous channel.
            if (isMapExpanded != expanded) {
                isMapExpanded = expanded
                _expandMapEvent.send(isMapExpanded)
            }
        }
    }
}
