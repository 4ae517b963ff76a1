/*
 * Fetches fast-track quotes by building an ApiFastTrackQuoteRequest and calling
 * ProductsApi.getFastTrackQuotes. A Success reply's list is returned as is. Any other reply, or a
 * thrown exception, becomes GetFastTrackQuotes.Failed through Result.Error or getErrorResult.
 */
package com.welrivex.yourparkingspace.data.space.usecase.ancillaryProducts

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.ProductsApi
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack.ApiFastTrackQuoteRequest
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack.FastTrackQuote
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetFastTrackQuotes
import java.util.Date
import unnamed.formatDate

/**
 * Fast-track quotes for an airport, a departure date and the passengers, from the products API. Any failure is Failed.
 */
class GetFastTrackQuotesImpl(
    private val productsApi: ProductsApi,
) : GetFastTrackQuotes {

    override suspend fun execute(
        airportCode: String,
        departureDate: Date,
        numAdults: Int,
        numChildren: Int
    ): Result<List<FastTrackQuote>> = try {
        // Arguments are positional: the airport code, the formatted departure date, then the adult
        // and child counts. Counts pass through unchecked, so zero or negative values reach the
        // API as they are.
        val request = ApiFastTrackQuoteRequest(airportCode, departureDate.formatDate(), numAdults, numChildren)
        // An empty list in a Success reply is still Result.Success with no quotes, not an error.
        when (val response = productsApi.getFastTrackQuotes(request)) {
            is ApiResponse.Success -> Result.Success(response.response)
            else -> Result.Error(GetFastTrackQuotes.Failed)
        }
    } catch (t: Throwable) {
        // Failed is the fallback, so an exception thrown while formatting or sending maps to a
        // Failed-based error.
        t.getErrorResult(GetFastTrackQuotes.Failed)
    }
}
