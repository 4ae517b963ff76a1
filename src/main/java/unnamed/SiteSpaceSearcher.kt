/*
 * Searches spaces for a site through searchApi on ioDispatcher. A successful ApiResult becomes
 * Result.Success with its data, any other result becomes GetSiteIdSpaces.Failed, and thrown errors
 * are mapped by getErrorResult.
 */
package unnamed

import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SiteSpaceSearcher(
    private val searchApi: SearchApi,
    private val ioDispatcher: CoroutineDispatcher,
) : GetSiteIdSpaces {
    override suspend fun execute(
        siteId: String,
        location: Pair<Double, Double>?,
        minSpaces: Int?,
        maxSpaces: Int?,
        limit: Int?,
    ): Result<List<SpaceSearchResult>> = withContext(ioDispatcher) {
        try {
            // A null location sends null for both coordinates; the optional filters are passed
            // through as given, nulls included.
            when (
                val response = searchApi.search(
                    siteId,
                    location?.first,
                    location?.second,
                    minSpaces,
                    maxSpaces,
                    limit,
                )
            ) {
                is ApiResult.Success -> Result.Success(response.data)
                else -> Result.Error(GetSiteIdSpaces.Failed)
            }
        } catch (e: Throwable) {
            getErrorResult(e, GetSiteIdSpaces.Failed)
        }
    }
}
