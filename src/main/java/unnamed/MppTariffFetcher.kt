/*
 * Fetches the MPP tariff for a space id through the space API on the injected IO dispatcher. A
 * successful response's data becomes Result.Success, and anything else becomes
 * GetMppTariff.Failed.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.usecase.mpp.GetMppTariff
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MppTariffFetcher(
    private val spaceApi: SpaceApi,
    private val ioDispatcher: CoroutineDispatcher
) : GetMppTariff {

    override suspend fun execute(spaceId: String): Result<MppTariff> = withContext(ioDispatcher) {
        try {
            // Non-Success API results are all collapsed into the single Failed error.
            when (val response = spaceApi.getMppTariff(spaceId)) {
                is ApiResult2.Success -> Result.Success(response.data)
                else -> Result.Error(GetMppTariff.Failed)
            }
        } catch (e: Throwable) {
            // Thrown exceptions are converted by getErrorResult, with Failed as the fallback.
            e.getErrorResult(GetMppTariff.Failed)
        }
    }
}
