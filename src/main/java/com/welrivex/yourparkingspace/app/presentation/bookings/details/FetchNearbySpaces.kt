package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.RentalType
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import java.util.Date
import kotlinx.coroutines.flow.first

/**
 * Fetch nearby spaces.
 */
suspend fun BookingDetailViewModel.fetchNearbySpaces(
    bookingFrom: Date,
    bookingTo: Date?,
    location: LatLng
): Result<List<SpaceSearchResult>> =
    getParkSpaces.execute(
        bookingType = (_booking.first()?.rentalType ?: RentalType.HOURLY).bookingType().value,
        bookingFrom = bookingFrom.time,
        bookingTo = bookingTo?.time ?: 0L,
        latitude = location.latitude,
        longitude = location.longitude,
        null,
    )
