/*
 * Reports whether a named feature is enabled by asking the account API on the I/O dispatcher and
 * turning the response into a domain Result.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.usecase.GetFeatureEnabled
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetFeatureEnabledImpl(
    private val accountApi: AccountApi,
    private val ioDispatcher: CoroutineDispatcher
) : GetFeatureEnabled {
    override suspend fun execute(feature: String): Result<Boolean> = withContext(ioDispatcher) {
        return@withContext try {
            val apiResponse = accountApi.getFeature(feature = feature)

            // Every non-success response, whatever its kind, becomes the same
            // GetFeatureEnabled.Failed error.
            if (apiResponse is ApiResult.Success) {
                Result.Success(apiResponse.data)
            } else {
                Result.Error(GetFeatureEnabled.Failed)
            }
        } catch (e: Throwable) {
            // Thrown exceptions go through getErrorResult with Failed as its error argument.
            e.getErrorResult(GetFeatureEnabled.Failed)
        }
    }
}
