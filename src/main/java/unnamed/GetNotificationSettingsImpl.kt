/*
 * Fetches notification settings from the account API on the injected I/O dispatcher, returning the
 * response value as Result.Success and any non-success response as GetNotificationSettings.Failed.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.account.usecase.GetNotificationSettings
import com.welrivex.yourparkingspace.domain.models.NotificationSettings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetNotificationSettingsImpl(
    private val accountApi: AccountApi,
    private val ioDispatcher: CoroutineDispatcher
) : GetNotificationSettings {

    override suspend fun execute(): Result<NotificationSettings> = withContext(ioDispatcher) {
        try {
            return@withContext when (val request = accountApi.getNotificationSettings()) {
                is ApiResult.Success -> Result.Success(request.value)
                else -> Result.Error(GetNotificationSettings.Failed)
            }
        } catch (exception: Throwable) {
            // Thrown errors, coroutine cancellation included, are not propagated; getErrorResult
            // turns them into a Result with GetNotificationSettings.Failed as fallback.
            return@withContext exception.getErrorResult(GetNotificationSettings.Failed)
        }
    }
}
