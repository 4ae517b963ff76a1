/*
 * Declares a paged suspend search for parking spaces by rental kind, time window and coordinates,
 * with optional long-term plan and site filters.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.park

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult

interface GetParkSpacesUseCase {
    /**
     * siteId has no default, so callers must pass it, even as null. end and ltPlan default to
     * null, radius to 3 miles, page size to 70 and page to 1. Because ltPlan has a default but
     * comes before start, which has none, callers who skip it must name their later arguments.
     */
    suspend fun execute(rental: String, ltPlan: LtPlanType? = null, start: Long, end: Long? = null, lat: Double, lng: Double, siteId: Long?, radiusInMiles: Int = DEFAULT_SPACE_SEARCH_RADIUS_MILES, perPage: Int = DEFAULT_SPACE_SEARCH_PER_PAGE, page: Int = 1): Result<List<SpaceSearchResult>>
    object Failed : ErrorType()

    companion object {
        const val DEFAULT_SPACE_SEARCH_RADIUS_MILES = 3
        const val DEFAULT_SPACE_SEARCH_PER_PAGE = 70
    }
}
