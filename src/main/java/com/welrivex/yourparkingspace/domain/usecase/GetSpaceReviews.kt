/*
 * Declares a suspending fetch of one page of reviews for a space id, returned as a paged Result
 * with Failed as its error type.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.domain.models.SpaceReview

interface GetSpaceReviews {

    object Failed : ErrorType()

    suspend fun execute(id: Long, page: Int): Result<ApiPagedData<SpaceReview>>
}
