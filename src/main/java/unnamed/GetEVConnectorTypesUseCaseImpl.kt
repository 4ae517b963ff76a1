/*
 * Fetches EV connector types from searchApi on ioDispatcher and turns the outcome into a domain
 * Result, so callers get a Result rather than an exception.
 */
package unnamed

import com.welrivex.yourparkingspace.app.domain.usecase.charge.GetEVConnectorTypesUseCase
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.models.EVConnectorType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetEVConnectorTypesUseCaseImpl(
    private val searchApi: SearchApi,
    private val ioDispatcher: CoroutineDispatcher,
) : GetEVConnectorTypesUseCase {
    override suspend fun execute(): Result<List<EVConnectorType>> = withContext(ioDispatcher) {
        try {
            // Only ApiResult.Success keeps its data; every other ApiResult becomes Result.Error
            // with Failed.
            when (val result: ApiResult<List<EVConnectorType>> = searchApi.getEVConnectorTypes()) {
                is ApiResult.Success -> Result.Success(result.data)

                else -> Result.Error(GetEVConnectorTypesUseCase.Failed)
            }
        } catch (t: Throwable) {
            // A thrown Throwable goes to getErrorResult with Failed as its fallback.
            getErrorResult(t, GetEVConnectorTypesUseCase.Failed)
        }
    }
}
