/*
 * Declares a suspending lookup of ride quotes for a request, returning a list of UberRideQuote
 * values or Failed.
 */
package com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber.ApiUberQuoteRequest
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote

interface GetUberRideQuotes {

    object Failed : ErrorType()

    /**
     * Like GetPostBookingProductQuotes, this takes the API request model directly instead of
     * individual fields.
     */
    suspend fun execute(
        request: ApiUberQuoteRequest
    ): Result<List<UberRideQuote>>
}
