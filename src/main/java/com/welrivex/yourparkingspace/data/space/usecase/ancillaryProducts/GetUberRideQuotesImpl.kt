/*
 * Fetches Uber ride quotes from ProductsApi and turns the reply into a Result: the quote list on
 * success, or an ErrorWithMessage carrying the server message on a resource conflict.
 */
package com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.ProductsApi
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber.ApiUberQuoteRequest
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetUberRideQuotes

class GetUberRideQuotesImpl(
    private val productsApi: ProductsApi,
) : GetUberRideQuotes {

    /**
     * Any variant other than Success or ResourceConflict, HttpError included, is thrown as a plain
     * Exception. The catch then maps it through getErrorResult, just like a throwable raised by
     * the API call itself.
     */
    override suspend fun execute(request: ApiUberQuoteRequest): Result<List<UberRideQuote>> {
        return try {
            when (val response = productsApi.getUberRideQuotes(request)) {
                is ApiResponse.Success -> Result.Success(response.response)
                is ApiResponse.ResourceConflict -> Result.Error(ErrorWithMessage(response.message))
                else -> throw Exception()
            }
        } catch (t: Throwable) {
            t.getErrorResult()
        }
    }
}
