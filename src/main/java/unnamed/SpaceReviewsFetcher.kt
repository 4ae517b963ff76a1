/*
 * Fetches one page of a space's reviews on the injected dispatcher and converts the API outcome
 * into the domain Result. Thrown exceptions are mapped by getErrorResult, with
 * GetSpaceReviews.Failed as the fallback.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.domain.models.SpaceReview
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceReviews
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SpaceReviewsFetcher(
    private val spaceApi: SpaceApi,
    private val ioDispatcher: CoroutineDispatcher
) : GetSpaceReviews {
    override suspend fun execute(spaceId: Long, page: Int): Result<ApiPagedData<SpaceReview>> =
        withContext(ioDispatcher) {
            runCatching {
                // Only ApiResult.Success yields data; every other response variant becomes the
                // same Failed error.
                when (val response = spaceApi.getReviews(spaceId, page)) {
                    is ApiResult.Success -> Result.Success(response.data)
                    else -> Result.Error(GetSpaceReviews.Failed)
                }
            }.getOrElse { error -> error.getErrorResult(GetSpaceReviews.Failed) }
        }
}
