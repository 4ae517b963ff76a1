/*
 * Declares a suspending space search by site id, location, radius and paging, returning a Result
 * of results.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.park

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult

interface GetSiteIdSpacesForText {
    /**
     * Every parameter defaults to null, so callers pass only what they need.
     */
    suspend fun execute(
        siteId: String? = null,
        latLng: Pair<Double, Double>? = null,
        radiusMiles: Int? = null,
        perPage: Int? = null,
        page: Int? = null
    ): com.welrivex.yourparkingspace.auth.domain.models.Result<List<SpaceSearchResult>>
}
