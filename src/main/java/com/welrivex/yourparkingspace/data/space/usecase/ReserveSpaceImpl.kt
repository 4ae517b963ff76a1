package com.welrivex.yourparkingspace.data.space.usecase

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
     * No error reaches the caller. A non-Success response or any exception is logged and yields an
     * empty list, so an empty list can mean failure or no reservations.
     */
    override suspend fun execute(spaceId: Long, request: ReservationRequest): List<Reservation> = withContext(Dispatchers.IO) {
        return@withContext try {
            val response = bookSpacesApi.reserveSpace(spaceId, request)
            if (response is ApiResponse.Success) { response.response } else { throw Exception() }
        } catch (t: Throwable) {
            Timber.d("Reserve space exception: $t")
            emptyList()
        }
    }
}
