/*
 * Runs the site space search on the IO dispatcher and turns its outcome into a Result. A success
 * response becomes Result.Success with its payload, and anything else becomes
 * Result.Error(GenericError).
 */
package com.welrivex.yourparkingspace.app.data.usecase.park

import com.welrivex.yourparkingspace.app.data.api.SearchApi
import com.welrivex.yourparkingspace.app.domain.usecase.park.GetSiteIdSpacesForText
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetSiteIdSpacesForTextImpl(private val searchApi: SearchApi) : GetSiteIdSpacesForText {

    override suspend fun execute(
        siteId: String?,
        latLng: Pair<Double, Double>?,
        radiusMiles: Int?,
        perPage: Int?,
        page: Int?
    ): com.welrivex.yourparkingspace.auth.domain.models.Result<List<SpaceSearchResult>> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // A null latLng sends null for both coordinates; otherwise first and second are
                // passed as the two coordinates.
                val response = searchApi.searchSiteIdSpaces(
                    siteId,
                    latLng?.first,
                    latLng?.second,
                    radiusMiles,
                    perPage,
                    page
                )

                if (response is ApiResponse.Success) {
                    com.welrivex.yourparkingspace.auth.domain.models.Result.Success(
                        response.response
                    )
                } else throw Exception()
            }.getOrElse {
                com.welrivex.yourparkingspace.auth.domain.models.Result.Error(
                    GenericError
                )
            }
        }
    }
}
