/*
 * Runs MPP space searches on the injected IO dispatcher and turns API outcomes into domain
 * Results. ApiResult.Success becomes Result.Success with its data, and any other ApiResult becomes
 * Result.Error with GetMppSpaces.Failed. Anything thrown is converted by getErrorResult, with the
 * same Failed fallback.
 */
package unnamed

import com.welrivex.yourparkingspace.app.domain.usecase.park.GetMppSpaces
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.models.MppSearchResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Implementation of [GetMppSpaces] that fetches MPP spaces
 * from the search API.
 */
class GetMppSpacesImpl(
    private val searchApi: SearchApi,
    private val ioDispatcher: CoroutineDispatcher,
) : GetMppSpaces {

    /**
     * Searches around a coordinate; a null radius is passed to the API unchanged.
     */
    override suspend fun execute(
        lat: Double,
        lng: Double,
        radius: Int?,
    ): Result<List<MppSearchResult>> = withContext(ioDispatcher) {
        try {
            when (val result = searchApi.searchByCoordinates(lat, lng, radius)) {
                is ApiResult.Success -> Result.Success(result.data)
                else                 -> Result.Error(GetMppSpaces.Failed)
            }
        } catch (e: Throwable) {
            e.getErrorResult(GetMppSpaces.Failed)
        }
    }

    /**
     * Searches by radius alone, without coordinates, and maps results the same way as the
     * coordinate overload.
     */
    override suspend fun execute(radius: Int): Result<List<MppSearchResult>> =
        withContext(ioDispatcher) {
            try {
                when (val result = searchApi.searchByRadius(radius)) {
                    is ApiResult.Success -> Result.Success(result.data)
                    else                 -> Result.Error(GetMppSpaces.Failed)
                }
            } catch (e: Throwable) {
                e.getErrorResult(GetMppSpaces.Failed)
            }
        }
}
