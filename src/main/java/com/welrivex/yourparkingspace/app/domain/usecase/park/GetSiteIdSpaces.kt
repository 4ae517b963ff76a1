/*
 * Declares a suspend space search in which every filter (site id, coordinate pair, radius, page
 * size and page) is optional and defaults to null.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.park

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult

interface GetSiteIdSpaces {
    suspend fun execute(siteId: String? = null, latLng: Pair<Double, Double>? = null, radiusMiles: Int? = null, perPage: Int? = null, page: Int? = null): Result<List<SpaceSearchResult>>
    object Failed : ErrorType()
}
