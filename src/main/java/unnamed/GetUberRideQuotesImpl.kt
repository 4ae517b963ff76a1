/*
 * Fetches Uber ride quotes through productsApi and maps the API outcome to a domain Result.
 * Success passes the quotes through. An unprocessable-entity response becomes an error carrying
 * the server's message. Any other outcome becomes GetUberRideQuotes.Failed.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber.ApiUberQuoteRequest
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote
import com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts.GetUberRideQuotes

class GetUberRideQuotesImpl(
    private val productsApi: AncillaryProductsApi,
) : GetUberRideQuotes {

    override suspend fun execute(request: ApiUberQuoteRequest): Result<List<UberRideQuote>> {
        return try {
            when (val result = productsApi.getUberQuotes(request)) {
                is ApiResult.Success -> Result.Success(result.data)
                is ApiResult.UnprocessableEntity -> Result.Error(ErrorWithMessage(result.message))
                else -> Result.Error(GetUberRideQuotes.Failed)
            }
        } catch (e: Throwable) {
            // Any Throwable from the call is handed to getErrorResult, with Failed as the fallback
            // error.
            getErrorResult(e, GetUberRideQuotes.Failed)
        }
    }
}
