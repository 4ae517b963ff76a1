/*
 * Reserves a space by calling the booking API on the injected IO dispatcher and turning its
 * outcome into a domain Result. A success yields the returned reservations. An
 * unprocessable-entity response goes through toResultErrorWithMessage. Any other response becomes
 * an error of ReserveSpace.Failed.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.models.toResultErrorWithMessage
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.domain.models.Reservation
import com.welrivex.yourparkingspace.domain.usecase.ReserveSpace
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ReserveSpaceImpl(
    private val bookSpacesApi: BookSpacesApi,
    private val ioDispatcher: CoroutineDispatcher,
) : ReserveSpace {
    override suspend fun execute(spaceId: Long, request: ReservationRequest): Result<List<Reservation>> =
        withContext(ioDispatcher) {
            // Exceptions from the API call are caught and returned as a Result built by
            // getErrorResult with ReserveSpace.Failed, so they are not thrown to the caller.
            try {
                when (val resultApiResult = bookSpacesApi.reserveSpace(spaceId, request)) {
                    is ApiResult.Success -> Result.Success(resultApiResult.data)
                    is ApiResult.UnprocessableEntity -> resultApiResult.toResultErrorWithMessage()
                    else -> Result.Error(ReserveSpace.Failed)
                }
            } catch (error: Throwable) {
                error.getErrorResult(ReserveSpace.Failed)
            }
        }
}
