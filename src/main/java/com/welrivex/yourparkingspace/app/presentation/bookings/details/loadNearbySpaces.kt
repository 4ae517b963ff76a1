package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.domain.models.RentalType

import java.util.Date

import kotlinx.coroutines.flow.first

/**
 * Uses the booking's rental type, or hourly when no booking is loaded yet. A missing end date is
 * sent as 0.
 */
suspend fun BookingDetailsViewModel.loadNearbySpaces(startDate: Date, endDate: Date?, location: LatLng) =
    getParkSpaces.execute(
        type = (_booking.first()?.rentalType ?: RentalType.HOURLY).bookingType().value,
        stay = startDate.time,
        departure = endDate?.time ?: 0L,
        latitude = location.latitude,
        longitude = location.longitude,
        filters = null
    )
