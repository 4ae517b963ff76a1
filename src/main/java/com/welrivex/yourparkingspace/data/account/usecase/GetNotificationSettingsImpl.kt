/*
 * Loads the user's notification settings from the account API on the IO dispatcher and returns
 * them wrapped in a Result.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.account.usecase.GetNotificationSettings
import com.welrivex.yourparkingspace.domain.models.NotificationSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetNotificationSettingsImpl(
    private val accountApi: AccountApi
) : GetNotificationSettings {
    override suspend fun execute(): Result<NotificationSettings> {
        return withContext(Dispatchers.IO) {
            try {
                // Non-success responses throw a plain Exception so that they land in the catch
                // below. Every failure, thrown or returned, is therefore turned into an Error by
                // getErrorResult rather than mapped to GenericError here.
                when(val result = accountApi.getNotificationSettings()) {
                    is ApiResponse.Success -> Result.Success(result.response)
                    else -> throw Exception()
                }
            } catch (t: Throwable) {
                return@withContext t.getErrorResult()
            }
        }
    }
}
