/*
 * Declares a suspend contract that returns the purchased product variants attached to one booking,
 * wrapped in Result, with Failed as its error type.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.bookings

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull

interface GetBookingProducts {
    suspend fun execute(bookingId: Long): Result<List<PurchasedProductVariantFull>>
    object Failed : ErrorType()
}
