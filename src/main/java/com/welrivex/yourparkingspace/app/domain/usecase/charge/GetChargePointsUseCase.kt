/*
 * Declares a paged suspend search for charge points around a coordinate, filtered by connector
 * type slugs, with its defaults held in the companion object.
 */
package com.welrivex.yourparkingspace.app.domain.usecase.charge

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult

interface GetChargePointsUseCase {
    /**
     * Omitting the last three arguments searches a 3-mile radius at 70 results per page, starting
     * at page 1.
     */
    suspend fun execute(lat: Double, lng: Double, connectorTypeSlugs: List<String>, radiusInMiles: Int = DEFAULT_CHARGE_POINT_SEARCH_RADIUS, perPage: Int = DEFAULT_CHARGE_POINT_SEARCH_PER_PAGE, page: Int = 1): Result<List<ChargePointSearchResult>>
    object Failed : ErrorType()

    companion object {
        const val DEFAULT_CHARGE_POINT_SEARCH_RADIUS = 3
        const val DEFAULT_CHARGE_POINT_SEARCH_PER_PAGE = 70
    }
}
