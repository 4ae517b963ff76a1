/*
 * Fetches a price quote for a space on the injected dispatcher, using the long-term request when
 * params.monthly is true and the short-term request otherwise. Each branch unwraps the inner value
 * of a successful result and turns any other result into an error carrying GetQuoteUseCase.Failed.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.domain.account.usecase.GetQuoteParams
import com.welrivex.yourparkingspace.domain.account.usecase.GetQuoteUseCase
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetQuoteUseCaseImpl(
    private val getShortTermQuote: GetShortTermQuote,
    private val getLongTermQuote: GetLongTermQuote,
    private val ioDispatcher: CoroutineDispatcher
): GetQuoteUseCase {

    override suspend fun execute(params: GetQuoteParams): Result<Double> = withContext(ioDispatcher) {
        // Exceptions thrown by either quote call or by date formatting are caught here and passed
        // to getErrorResult along with GetQuoteUseCase.Failed.
        runCatching {
            if(params.monthly) {
                // The long-term request sends only the start date and seasonPlan, so params.end
                // has no effect on this path.
                when(val result = getLongTermQuote.execute(params.spaceId,
                    LongTermQuoteRequest(startDate = params.start.formatDate(), seasonPlan = params.seasonPlan)
                )) {

                    is Result.Success -> Result.Success(result.value.value)
                    else -> Result.Error(GetQuoteUseCase.Failed)
                }
            } else {
                when(val result = getShortTermQuote.execute(params.spaceId,
                    ShortTermQuoteRequest(startDate = params.start.formatDate(), endDate = params.end.formatDate())
                )) {

                    is Result.Success -> Result.Success(result.value.value)
                    else -> Result.Error(GetQuoteUseCase.Failed)
                }
            }
        }.getOrElse { e ->
            e.getErrorResult(GetQuoteUseCase.Failed)
        }
    }
}
