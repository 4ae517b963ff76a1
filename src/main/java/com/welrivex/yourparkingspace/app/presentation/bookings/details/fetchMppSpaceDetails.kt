/*
 * Returns the result of the view model's getMppSpaceDetails use case for the id.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

suspend fun BookingDetailsViewModel.fetchMppSpaceDetails(spaceId: String) =
    getMppSpaceDetails.execute(spaceId)
