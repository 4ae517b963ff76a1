/*
 * Loads a booking by id from BookSpacesApi on the IO dispatcher and maps the ApiResponse to a
 * Result. Success gives the booking and a not-found response gives BookingNotFound. Any other
 * response gives GenericError, and thrown errors go through getErrorResult.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case implementation for fetching booking details.
 *
 */
class GetBookingDetailsImpl(
    private val bookSpacesApi: BookSpacesApi
): GetBookingDetails {

    /**
     * Result is written fully qualified because this file does not import it, and an unqualified
     * Result would resolve to kotlin.Result from the default imports.
     */
    override suspend fun execute(bookingId: Long): com.welrivex.yourparkingspace.auth.domain.models.Result<Booking> {
        return withContext(Dispatchers.IO) {
            try {
                when (val bookingDetails = bookSpacesApi.getBookingDetails(bookingId)) {
                    is ApiResponse.Success -> {
                        com.welrivex.yourparkingspace.auth.domain.models.Result.Success(bookingDetails.response)
                    }

                    is ApiResponse.ResourceNotFound -> {
                        com.welrivex.yourparkingspace.auth.domain.models.Result.Error(
                            GetBookingDetails.BookingNotFound)
                    }

                    else -> {
                        // Other response types return GenericError directly instead of being
                        // thrown, so they do not pass through getErrorResult and are not logged.
                        com.welrivex.yourparkingspace.auth.domain.models.Result.Error(GenericError)
                    }
                }
            } catch (e: Throwable) {
                e.getErrorResult()
            }
        }
    }

}
