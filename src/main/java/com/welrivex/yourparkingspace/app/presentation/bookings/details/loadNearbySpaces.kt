/*
 * Searches park spaces near a location for a period, through the view model's getParkSpaces use
 * case.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.domain.models.RentalType

import java.util.Date

import kotlinx.coroutines.flow.first

/**
 * Without a booking rental type HOURLY is used, and a null end date is sent as 0.
 */
suspend fun BookingDetailsViewModel.loadNearbySpaces(startDate: Date, endDate: Date?, location: LatLng) =
    getParkSpaces.execute(
        rental = (_booking.first()?.rentalType ?: RentalType.HOURLY).bookingType().value,
        start = startDate.time,
        end = endDate?.time ?: 0L,
        lat = location.latitude,
        lng = location.longitude,
        siteId = null
    )
