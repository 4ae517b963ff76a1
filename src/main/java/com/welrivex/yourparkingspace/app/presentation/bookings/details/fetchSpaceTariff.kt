/*
 * Returns the result of the view model's getMppTariff use case for the location id.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

suspend fun BookingDetailsViewModel.fetchSpaceTariff(mppLocationId: String) =
    getMppTariff.execute(mppLocationId)
