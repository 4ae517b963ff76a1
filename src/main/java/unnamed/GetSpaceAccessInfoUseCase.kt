/*
 * Wraps SpaceApi calls for reading a space's access info and for opening a barrier, running each
 * on the injected IO dispatcher and mapping the outcome to Result. Any non-success ApiResult, and
 * any thrown error, becomes an error result carrying the matching GetSpaceAccessInfo failure
 * value.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.data.space.api.models.SpaceAccessInfo
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceAccessInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class GetSpaceAccessInfoUseCase(
    val spaceApi: SpaceApi,
    private val ioDispatcher: CoroutineDispatcher
) : GetSpaceAccessInfo {
    override suspend fun execute(spaceId: Long): Result<SpaceAccessInfo> {
        // Switching to ioDispatcher keeps the API call off the caller's thread, and the try inside
        // it catches errors raised there.
        return withContext(ioDispatcher) {
            try {
                when (val result = spaceApi.getSpaceAccessInfo(spaceId)) {
                    is ApiResult.Success -> Result.Success(result.value)
                    else -> Result.Error(GetSpaceAccessInfo.Failed)
                }
            } catch (exception: Throwable) {
                exception.getErrorResult(GetSpaceAccessInfo.Failed)
            }
        }
    }

    override suspend fun openBarrier(
        barrierId: Int,
        spaceId: Long,
        userId: Long,
        token: String
    ): Result<Unit> {
        return withContext(ioDispatcher) {
            try {
                // Only whether the call succeeded matters here: the response value is dropped and
                // Unit is returned.
                when (spaceApi.openBarrier(barrierId, spaceId, userId, token)) {
                    is ApiResult.Success -> Result.Success(Unit)
                    else -> Result.Error(GetSpaceAccessInfo.OpenBarrierFailed)
                }
            } catch (exception: Throwable) {
                exception.getErrorResult(GetSpaceAccessInfo.OpenBarrierFailed)
            }
        }
    }

}
