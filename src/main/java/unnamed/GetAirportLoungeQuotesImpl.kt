/*
 * Fetches airport lounge quotes from the products API on the IO dispatcher and turns the API
 * response into a domain Result. A request is built from the inputs and sent. A success yields the
 * quote list. Every non-success response, and anything thrown by the call, becomes an error tied
 * to GetAirportLoungeQuotes.Failed. Callers can suspend on execute from any thread, because
 * withContext moves the work off the caller's dispatcher.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.ProductsApi
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeQuoteRequest
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeQuote
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetAirportLoungeQuotes
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetAirportLoungeQuotesImpl(
    private val productsApi: ProductsApi,
    private val ioDispatcher: CoroutineDispatcher
) : GetAirportLoungeQuotes {
    
    override suspend fun execute(
        airportCode: String?,
        loungeArrivalTime: Date,
        numAdults: Int,
        numChildren: Int,
        numInfants: Int
    ): Result<List<AirportLoungeQuote>> {
        return withContext(ioDispatcher) {
            // A null airport code is sent as an empty string, and the arrival time goes out as the
            // text produced by formatDate.
            val request = ApiAirportLoungeQuoteRequest(
                airportCode.orEmpty(),
                loungeArrivalTime.formatDate(),
                numAdults,
                numChildren,
                numInfants
            )
            try {
                val response = productsApi.getLoungeQuotes(request)
                
                // HTTP errors, resource conflicts and any other non-success variant all map to the
                // same Failed error.
                when (response) {
                    is ApiResponse.Success -> Result.Success(response.response)
                    is ApiResponse.HttpError -> Result.Error(GetAirportLoungeQuotes.Failed)
                    is ApiResponse.ResourceConflict -> Result.Error(GetAirportLoungeQuotes.Failed)
                    else -> Result.Error(GetAirportLoungeQuotes.Failed)
                }
            }
            catch (error: Throwable) {
                // Anything thrown by the API call or the mapping is passed to getErrorResult, with
                // Failed as the error to report.
                error.getErrorResult(GetAirportLoungeQuotes.Failed)
            }
        }
    }
}
