/*
 * Sends a reservation request for a space through BookSpacesApi on the IO dispatcher and returns
 * the created reservations as a Result list.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.models.Reservation
import com.welrivex.yourparkingspace.domain.usecase.ReserveSpace

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

class ReserveSpaceImpl(
    private val bookSpacesApi: BookSpacesApi
) : ReserveSpace {

    /**
     * A non-Success response or any exception is logged and yields ReserveSpace.Failed.
     */
    override suspend fun execute(spaceId: Long, request: ReservationRequest): Result<List<Reservation>> = withContext(Dispatchers.IO) {
        return@withContext try {
            val response = bookSpacesApi.reserveSpace(spaceId, request)
            // The list from the Success body is passed through as it is, so an empty list still
            // counts as success.
            if (response is ApiResponse.Success) { Result.Success(response.response) } else { throw Exception() }
        } catch (t: Throwable) {
            // The log line holds only the throwable's string form at debug level, not the call
            // details.
            Timber.d("Reserve space exception: $t")
            // The throwable is kept alongside ReserveSpace.Failed, so callers can still inspect
            // the original cause.
            Result.Error(ReserveSpace.Failed, t)
        }
    }
}
