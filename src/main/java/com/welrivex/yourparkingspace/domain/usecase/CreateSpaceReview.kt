/*
 * Posts a review request for the space with the given id and wraps the created SpaceReview in a
 * Result; Failed is the error type it declares.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.SpaceReviewRequest
import com.welrivex.yourparkingspace.domain.models.SpaceReview

interface CreateSpaceReview {
    suspend fun execute(id: Long, request: SpaceReviewRequest): Result<SpaceReview>

    object Failed : ErrorType()
}
