/*
 * Asks AccountApi for a vehicle make's thumbnail string on the IO dispatcher. Both a non-success
 * reply and a thrown error end up as Result.Error(GenericError), so this use case never reports an
 * Unauthenticated error.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleMakeThumbnail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class GetVehicleMakeThumbnailImpl(
    private val accountApi: AccountApi
) : GetVehicleMakeThumbnail {
    override suspend fun execute(make: String): Result<String> = withContext(Dispatchers.IO) {
        try {
            // The make is lower-cased with the current locale and each space becomes a hyphen, so
            // "Land Rover" is requested as "land-rover". Two spaces in a row give two hyphens.
            val response = accountApi.getVehicleMakeThumbnailUrl(
                make.toLowerCase(Locale.current).replace(" ", "-")
            )
            when (response) {
                is ApiResponse.Success -> {
                    Result.Success(response.response)
                }
                else -> {
                    Result.Error(GenericError)
                }
            }
        } catch (t: Throwable) {
            // The throwable is logged through Timber instead of going to getErrorResult, so its
            // type has no effect on the returned error.
            Timber.e(t, "fetching vehicle make thumbnail")
            Result.Error(GenericError)
        }
    }
}
