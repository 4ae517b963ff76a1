/*
 * Loads one page of reviews for a space on the IO dispatcher and wraps the paged API data in a
 * Result.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.data.space.api.SpaceApi
import com.welrivex.yourparkingspace.domain.models.SpaceReview
import com.welrivex.yourparkingspace.domain.usecase.GetSpaceReviews

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSpaceReviewsImpl(
    private val spaceApi: SpaceApi
) : GetSpaceReviews {

    override suspend fun execute(id: Long, page: Int): Result<ApiPagedData<SpaceReview>> = withContext(Dispatchers.IO) {
        return@withContext try {
            // The page number is passed to SpaceApi unchanged, so its base and valid range are
            // whatever getSpaceReviews accepts.
            val response = spaceApi.getSpaceReviews(id, page)
            // Only a Success response yields data; any other response is thrown so that
            // getErrorResult builds the error, the same as for exceptions from the call.
            if (response is ApiResponse.Success) { Result.Success(response.response) } else { throw Exception() }
        } catch (t: Throwable) {
            t.getErrorResult()
        }
    }
}
