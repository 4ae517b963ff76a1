/*
 * Searches park spaces around a location for a start-to-end window through the view model's
 * getParkSpacesUseCase. The booking type comes from the first value of bookingFlow, so the call
 * suspends until that flow has a value. A null end time is sent as 0L and spaceType is always
 * null, so no space-type filter is passed.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import kotlinx.coroutines.flow.first
import java.util.Date

class NearbySpacesFetcher(
    private val viewModel: BookingDetailsViewModel,
    private val start: Date,
    private val end: Date?,
    private val location: LatLng
) {

    // Falls back to hourly spaces when the booking has no rental type
    suspend operator fun invoke(): Result<List<SpaceSearchResult>> = viewModel.getParkSpacesUseCase.execute(
        (viewModel.bookingFlow.first()?.rentalType ?: RentalType.HOURLY).bookingType().value,
        startTime = start.time,
        endTime = end?.time ?: 0L,
        latitude = location.latitude,
        longitude = location.longitude,
        spaceType = null
    )
}
