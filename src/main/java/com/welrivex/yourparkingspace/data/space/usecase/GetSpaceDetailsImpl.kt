/*
 * Fetches one parking space's details from SpaceApi on the IO dispatcher and maps the response to
 * a domain Result: a success passes the body through, not-found becomes a ResourceNotFound error,
 * and any other outcome goes through the catch block.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ResourceNotFound
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.SpaceApi
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceDetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSpaceDetailsImpl(
    private val spaceApi: SpaceApi
) : GetSpaceDetails {

    override suspend fun execute(id: Long, includeIsUpsellEligible: Boolean): Result<SpaceDetails> = withContext(Dispatchers.IO) {
        return@withContext try {
            // Any response other than Success or ResourceNotFound is thrown on purpose, so it ends
            // in the same getErrorResult path as exceptions raised by the API call itself.
            when (val response = spaceApi.getSpaceDetails(id)) {
                is ApiResponse.Success -> Result.Success(response.response)
                is ApiResponse.ResourceNotFound -> Result.Error(ResourceNotFound)
                else -> throw Exception()
            }
        } catch (t: Throwable) {
            t.getErrorResult()
        }
    }
}
