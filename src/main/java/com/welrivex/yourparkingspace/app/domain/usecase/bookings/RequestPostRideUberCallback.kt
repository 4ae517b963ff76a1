/*
 * Declares a suspend contract that requests a callback for a purchased product id to a given phone
 * number, returning Unit on success.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.bookings

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result

interface RequestPostRideUberCallback {
    suspend fun execute(purchasedUberProductId: String, phoneNumber: String): Result<Unit>
    object Failed : ErrorType()
}
