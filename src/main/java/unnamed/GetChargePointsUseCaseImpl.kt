/*
 * Searches for charge points around a coordinate, filtered by connectors, a power range and
 * offeredBy, and maps the API outcome to a domain Result. The call runs inside
 * withContext(ioDispatcher), so callers may invoke execute from any context. Any non-success
 * ApiResult and any thrown Throwable both become Result.Error carrying
 * GetChargePointsUseCase.Failed, so callers cannot tell them apart.
 */
package unnamed

import com.welrivex.yourparkingspace.app.domain.usecase.charge.GetChargePointsUseCase
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetChargePointsUseCaseImpl(
    private val searchApi: SearchApi,
    private val ioDispatcher: CoroutineDispatcher,
) : GetChargePointsUseCase {
    override suspend fun execute(
        longitude: Double,
        latitude: Double,
        connectors: List<String>,
        powerMin: Int,
        powerMax: Int,
        offeredBy: Int,
    ): Result<List<ChargePointSearchResult>> {
        return withContext(ioDispatcher) {
            try {
                when(val response = searchApi
                    .d(longitude, latitude, connectors, powerMin, powerMax, offeredBy)) {
                    is ApiResult.Success -> Result.Success(response.value)
                    else -> Result.Error(exception = GetChargePointsUseCase.Failed)
                }
            } catch (exception: Throwable) {
                // The failure is only logged at debug level before it is mapped to the same error
                // a non-success response gives.
                Timber.d(exception, "searching charging points")
                Result.Error(exception = GetChargePointsUseCase.Failed)
            }
        }
    }
}
