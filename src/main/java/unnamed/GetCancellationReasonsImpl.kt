/*
 * Fetches booking cancellation reasons from bookingApi on the injected dispatcher and converts the
 * outcome into the domain Result. Success data passes through unchanged, while other API results
 * and thrown errors both become errors tagged GetCancellationReasons.Failed.
 */
package unnamed

import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetCancellationReasons
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.models.CancellationReason
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetCancellationReasonsImpl(
    val bookingApi: BookingApi,
    val ioDispatcher: CoroutineDispatcher,
) : GetCancellationReasons {

    override suspend fun execute(): Result<List<CancellationReason>> {
        // The API call runs on ioDispatcher, and its result is returned to the caller's context.
        return withContext(ioDispatcher) {
            return@withContext try {
                // Every non-Success ApiResult maps to the same Failed error, so its details are
                // dropped.
                when (val response: ApiResult<List<CancellationReason>> = bookingApi.getCancellationReasons()) {
                    is ApiResult.Success -> Result.Success(response.data)
                    else -> Result.Error(
                        GetCancellationReasons.Failed
                    )
                }
            } catch (e: Throwable) {
                // Thrown errors are passed to getErrorResult, with Failed supplied as the error.
                e.getErrorResult(GetCancellationReasons.Failed)
            }
        }
    }
}
