/*
 * Declares a suspending lookup of variant quotes for products added after booking, returning a
 * list of quotes or Failed.
 */
package com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiPostBookingProductQuoteRequest
import com.welrivex.yourparkingspace.domain.models.quotes.ProductVariantQuote

interface GetPostBookingProductQuotes {

    object Failed : ErrorType()

    /**
     * Takes a ready-built API request object rather than separate parameters, so this domain
     * contract depends on the data layer's model.
     */
    suspend fun execute(
        request: ApiPostBookingProductQuoteRequest
    ): Result<List<ProductVariantQuote>>

}
