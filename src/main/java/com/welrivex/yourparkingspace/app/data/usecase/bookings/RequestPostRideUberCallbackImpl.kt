/*
 * Sends BookingApi a callback request that pairs a purchased ride product id with a phone number,
 * and reports only success or failure as Result<Unit>. Unlike the two fetch use cases, it does not
 * switch dispatcher, so the API call runs in the caller's coroutine context.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings

import com.welrivex.yourparkingspace.app.data.api.BookingApi
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.RequestPostRideUberCallback
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.models.UberCallbackRequest

class RequestPostRideUberCallbackImpl(
    private val bookingApi: BookingApi
) : RequestPostRideUberCallback {

    override suspend fun execute(purchasedUberProductId: String, phoneNumber: String): Result<Unit> {
        return try {
            // purchasedUberProductId fills the request's purchasedRideProductId field, and the
            // phone number is passed through unchecked.
            val request = UberCallbackRequest(
                purchasedRideProductId = purchasedUberProductId,
                phoneNumber = phoneNumber
            )

            val response = bookingApi.requestUberDriverCallback(request)
            when(response) {
                is ApiResponse.Success -> {
                    // The success payload is discarded, so callers learn only that the request
                    // succeeded.
                    Result.Success(Unit)
                }
                else -> throw Exception()
            }
        } catch (t: Throwable) {
            t.getErrorResult()
        }
    }

}
