/*
 * Sends the user's notification settings to the account API on the IO dispatcher and turns the
 * outcome into a Result<Unit>. Only an ApiResponse.Success gives Result.Success, and every other
 * response becomes GenericError.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.account.usecase.SetNotificationSettings
import com.welrivex.yourparkingspace.domain.models.NotificationSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetNotificationSettingsImpl(
    private val accountApi: AccountApi
) : SetNotificationSettings {

    override suspend fun execute(settings: NotificationSettings): Result<Unit> = withContext(Dispatchers.IO) {
        // A thrown exception is caught here and passed to getErrorResult, so its Result comes from
        // that extension rather than the fixed GenericError used for a non-success response.
        return@withContext runCatching {
            when (accountApi.setNotificationSettings(settings)) {
                is ApiResponse.Success -> Result.Success(Unit)
                else -> Result.Error(GenericError)
            }
        }.getOrElse { e ->
            e.getErrorResult()
        }
    }
}
