/*
 * Fetches the user's vehicle list through AccountApi on the IO dispatcher and maps the ApiResponse
 * into a domain Result. A successful reply carries the list and an unauthenticated reply becomes
 * Result.Error(Unauthenticated), while every other outcome ends in the catch block.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.Unauthenticated
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.welrivex.yourparkingspace.domain.usecase.GetUserVehicles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUserVehiclesImpl(
    private val accountApi: AccountApi
) : GetUserVehicles {
    override suspend fun execute(): Result<List<Vehicle>> = withContext(Dispatchers.IO) {
        try {
            val response = accountApi.getVehiclesSuspending()
            // Any other response kind is thrown on purpose, so the catch below handles it the same
            // way as an exception raised by the request itself.
            when (response) {
                is ApiResponse.Success -> Result.Success(response.response)
                is ApiResponse.Unauthenticated -> Result.Error(Unauthenticated)
                else -> throw Exception()
            }
        } catch (e: Throwable) {
            // The catch block's value is what withContext returns, so getErrorResult decides which
            // error the caller receives.
            e.getErrorResult()
        }
    }
}
