/*
 * Declares two suspend search overloads that return the same result list, one by coordinates with
 * an optional radius and one by public id.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.park

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.MppSearchResult

interface GetMppSpaces {
    /**
     * A null radius leaves the radius up to the implementation.
     */
    suspend fun execute(lat: Double, lng: Double, radiusInMiles: Int? = null): Result<List<MppSearchResult>>
    suspend fun execute(publicId: Int): Result<List<MppSearchResult>>
    object Failed : ErrorType()
}
