/*
 * Fetches one space's tariff details by id on the IO dispatcher. A Success response becomes
 * Result.Success; any other outcome becomes an error Result through getErrorResult.
 */
package com.welrivex.yourparkingspace.data.space.usecase.mpp

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.SpaceApi
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.usecase.mpp.GetMppTariff
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMppTariffImpl(
    private val spaceApi: SpaceApi
) : GetMppTariff {

    override suspend fun execute(id: String): Result<MppTariff> {
        return withContext(Dispatchers.IO) {
            try {
                // Any ApiResponse other than Success is thrown, so it reaches the same catch as
                // network failures.
                when (val result = spaceApi.getMppSpaceTariffDetails(id)) {
                    is ApiResponse.Success -> Result.Success(result.response)
                    else -> throw Exception()
                }
            } catch (error: Throwable) {
                error.getErrorResult()
            }
        }
    }
}
