/*
 * Passes the fetch of a booking's mpp space details through retryUntilSuccess, then emits a copy
 * of the booking carrying the fetched coordinates and address into _booking and stores the details
 * on the view model.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.auth.domain.models.retryUntilSuccess
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import kotlinx.coroutines.launch

private fun BookingDetailsViewModel.setMppSpaceDetails(booking: Booking) {
    viewModelScope.launch {
        // A booking with no space or no mpp id leaves all state untouched.
        val mppId = booking.space?.mppId ?: return@launch

        val mppSpaceDetails = retryUntilSuccess { fetchMppSpaceDetails(mppId) }

        mppSpaceDetails.let {
            _booking.emit(
                booking.copy(
                    space = booking.space?.copy(
                        geoData = it.geoData.toLatLng(),
                        address = it.address?.toAddress(),
                    ),
                ),
            )

            this@setMppSpaceDetails.mppSpaceDetails = it
        }
    }
}
