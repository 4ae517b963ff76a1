/*
 * Fetches spaces from SearchApi for a site id and optional area, on the IO dispatcher, and wraps
 * them as a Result. A successful response becomes Result.Success with its payload. Any other
 * response, and any exception thrown on the way, becomes the error Result built by getErrorResult.
 */
package com.welrivex.yourparkingspace.app.data.usecase.park

import com.welrivex.yourparkingspace.app.data.api.SearchApi
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpaces
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSiteIdSpacesImpl(private val searchApi: SearchApi) : GetSiteIdSpaces {
    override suspend fun execute(
        siteId: String?,
        latLng: Pair<Double, Double>?,
        radiusMiles: Int?,
        perPage: Int?,
        page: Int?
    ): Result<List<SpaceSearchResult>> = withContext(Dispatchers.IO) {
        try {
            // A null latLng sends null for both coordinates, and the other nullable arguments pass
            // through unchanged.
            val response = searchApi.searchSiteIdSpaces(
                siteId,
                latLng?.first,
                latLng?.second,
                radiusMiles,
                perPage,
                page
            )

            if (response is ApiResponse.Success) {
                Result.Success(response.response)
            } else {
                // Throwing here sends non-success responses into the catch below, so they share
                // the thrown-error path.
                throw Exception()
            }
        } catch (e: Throwable) {
            e.getErrorResult()
        }
    }
}
