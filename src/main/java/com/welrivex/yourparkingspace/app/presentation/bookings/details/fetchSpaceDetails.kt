/*
 * Returns the result of the view model's getSpaceDetails use case for the id.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

suspend fun BookingDetailsViewModel.fetchSpaceDetails(id: Long) = getSpaceDetails.execute(id)
