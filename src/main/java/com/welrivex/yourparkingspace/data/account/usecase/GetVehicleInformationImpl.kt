/*
 * Looks up details for a vehicle registration via AccountApi on the IO dispatcher and maps a
 * successful reply to the domain VehicleData. No Unauthenticated case is singled out here. Every
 * non-success reply is thrown and then converted by getErrorResult together with any request
 * error.
 */
package com.welrivex.yourparkingspace.data.account.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.account.api.AccountApi
import com.welrivex.yourparkingspace.domain.account.usecase.GetVehicleInformation
import com.welrivex.yourparkingspace.domain.models.VehicleData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetVehicleInformationImpl(
    private val accountApi: AccountApi
) : GetVehicleInformation {
    override suspend fun execute(vrn: String, refreshDataIfUnroadworthy: Boolean?): Result<VehicleData> = withContext(Dispatchers.IO) {
        try {
            // Every whitespace character is removed, not just the outer ones, so "AB 12 CD " is
            // sent as "AB12CD".
            val noWhitespaceVrn = vrn.filterNot { it.isWhitespace() }
            // refreshDataIfUnroadworthy may be null and is passed on unchanged.
            val response = accountApi.getVehicleInformationSuspending(noWhitespaceVrn, refreshDataIfUnroadworthy)
            when (response) {
                is ApiResponse.Success -> {
                    // The API payload is converted with toVehicleData before it is wrapped, so
                    // callers only see the domain model.
                    Result.Success(response.response.toVehicleData())
                }
                else -> {
                    throw Exception()
                }
            }
        } catch (e: Throwable) {
            e.getErrorResult()
        }
    }
}
