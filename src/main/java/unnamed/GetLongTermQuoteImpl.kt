/*
 * Fetches a long-term quote by calling the booking API on the injected dispatcher and mapping the
 * reply to a Result, where a success carries the quote and every other outcome becomes an error.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest
import com.welrivex.yourparkingspace.domain.models.quotes.LongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetLongTermQuoteImpl(
    private val bookSpacesApi: BookSpacesApi,
    private val ioDispatcher: CoroutineDispatcher
) : GetLongTermQuote {
    override suspend fun execute(id: Long, request: LongTermQuoteRequest): Result<LongTermQuote> =
        withContext(ioDispatcher) {
            try {
                // An unprocessable-entity reply keeps the API's own message. All other non-success
                // replies become the generic Failed error.
                when (val apiResponse = bookSpacesApi.getLongTermQuote(id, request)) {
                    is ApiResult.UnprocessableEntity -> Result.Error(
                        ErrorWithMessage(apiResponse.message)
                    )
                    is ApiResult.Success -> Result.Success(apiResponse.data)
                    else -> Result.Error(GetLongTermQuote.Failed)
                }
            } catch (e: Throwable) {
                // Because Throwable is caught, no exception escapes execute. The caught error and
                // Failed both go to getErrorResult.
                getErrorResult(e, GetLongTermQuote.Failed)
            }
        }
}
