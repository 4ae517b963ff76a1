/*
 * Looks up MPP spaces in one of two ways: around a coordinate with an optional radius, or by a
 * public id. Each overload calls its own search API endpoint on the IO dispatcher. Both overloads
 * wrap a success list in Result.Success. Any other response or thrown error ends as
 * Result.Error(GenericError).
 */
package com.welrivex.yourparkingspace.app.data.usecase.park

import com.welrivex.yourparkingspace.app.data.api.SearchApi
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetMppSpaces
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.domain.models.MppSearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetMppSpacesImpl(
    private val searchApi: SearchApi
) : GetMppSpaces {

    override suspend fun execute(
        lat: Double,
        lng: Double,
        radiusInMiles: Int?
    ): Result<List<MppSearchResult>> = withContext(Dispatchers.IO) {
        try {
            // radiusInMiles is nullable and is passed to the API unchanged, null included.
            when (val response = searchApi.searchMppSpacesByLatLng(lat, lng, radiusInMiles)) {
                is ApiResponse.Success -> {
                    Result.Success(response.response)
                }
                else -> {
                    // This exception only moves control into the catch below, so a non-success
                    // response and a network failure take the same path.
                    throw Exception()
                }
            }
        } catch (throwable: Throwable) {
            // The caught throwable is dropped without logging, so the cause of the failure is lost
            // at this point.
            Result.Error(GenericError)
        }
    }

    override suspend fun execute(
        publicId: Int,
    ): Result<List<MppSearchResult>> = withContext(Dispatchers.IO) {
        try {
            when (val response = searchApi.searchMppSpacesByPublicId(publicId)) {
                is ApiResponse.Success -> {
                    Result.Success(response.response)
                }
                else -> {
                    // Same routing as in the coordinate overload: the throw is caught just below
                    // and becomes GenericError.
                    throw Exception()
                }
            }
        } catch (throwable: Throwable) {
            Result.Error(GenericError)
        }
    }
}
