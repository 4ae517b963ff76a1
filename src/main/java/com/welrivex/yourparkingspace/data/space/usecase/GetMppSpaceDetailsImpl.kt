/*
 * Loads MPP space details by id from SpaceApi on the IO dispatcher. Only a Success response
 * becomes a value. Every other response or exception is turned into an error by getErrorResult.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.SpaceApi
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetMppSpaceDetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMppSpaceDetailsImpl(
    private val spaceApi: SpaceApi,
) : GetMppSpaceDetails {

    override suspend fun execute(id: String): Result<MppSpaceDetails> = withContext(Dispatchers.IO) {
        try {
            // Non-success responses throw here, so they share the catch path with network
            // failures.
            when(val res = spaceApi.getMppSpaceDetails(id)) {
                is ApiResponse.Success -> Result.Success(res.response)
                else -> throw Exception()
            }

        } catch (e: Throwable) {
            e.getErrorResult()
        }
    }
}
