/*
 * Loads space details on the injected dispatcher and maps the API result into the domain Result.
 * Success passes the value through, not-found becomes ResourceNotFound, and any other outcome
 * becomes GetSpaceDetails.Failed.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.ResourceNotFound
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SpaceDetailsUseCase(private val spaceApi: SpaceApi, private val ioDispatcher: CoroutineDispatcher) : GetSpaceDetails {
    override suspend fun execute(id: Long, refresh: Boolean): Result<SpaceDetails> = withContext(ioDispatcher) {
        try {
            // The refresh flag is passed to the API unchanged.
            when (val apiResult = spaceApi.getSpace(id, refresh)) {
                is ApiResult.Success -> Result.Success(apiResult.value)
                is ApiResult.NotFound -> Result.Error(ResourceNotFound)
                else -> Result.Error(GetSpaceDetails.Failed)
            }
        } catch (e: Throwable) {
            // Any thrown error is converted by getErrorResult, with Failed given as the fallback
            // error.
            e.getErrorResult(GetSpaceDetails.Failed)
        }
    }
}
