/*
 * Submits a review for a space through SpaceApi on the IO dispatcher and turns the outcome into a
 * Result. A success gives its payload, any other response gives GenericError, and anything thrown
 * is converted by getErrorResult.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.google.gson.Gson
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.SpaceApi
import com.welrivex.yourparkingspace.data.space.api.models.SpaceReviewRequest
import com.welrivex.yourparkingspace.domain.models.SpaceReview
import com.welrivex.yourparkingspace.domain.usecase.CreateSpaceReview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class CreateSpaceReviewImpl(private val spaceApi: SpaceApi) : CreateSpaceReview  {

    override suspend fun execute(id: Long, request: SpaceReviewRequest): Result<SpaceReview> {
        return withContext(Dispatchers.IO) {
            try {
                val response = spaceApi.createSpaceReview(id, request)
                // Every non-success ApiResponse, whatever its variant, collapses into the same
                // GenericError, so callers cannot tell the failure kinds apart.
                if (response is ApiResponse.Success) {
                    Result.Success(response.response)
                } else {
                    // The whole response object is serialized with Gson and logged, so the failing
                    // variant's details still reach the logs even though the returned error drops
                    // them.
                    Timber.e(Gson().toJson(response))
                    Result.Error(GenericError)
                }
            } catch (e: Throwable) {
                e.getErrorResult()
            }
        }
    }
}
