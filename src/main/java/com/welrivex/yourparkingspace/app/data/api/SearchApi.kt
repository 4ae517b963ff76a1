/*
 * Declares the search endpoints for parking spaces, EV charge points and MPP spaces, each
 * returning a list inside an ApiResponse. Most searches take a centre point and a radius in miles,
 * and several can be paged. The default values let callers leave out the optional filters, though
 * searchSpacesByLatLng still needs an explicit radius, page size and page.
 */
package com.welrivex.yourparkingspace.app.data.api

import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult
import com.welrivex.yourparkingspace.domain.models.EVConnectorType
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.MppSearchResult
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import java.io.IOException

interface SearchApi {
    /**
     * start is required and end may be null. rental and ltPlan are both nullable, so a caller can
     * leave either one out.
     */
    @Throws(IOException::class)
    suspend fun searchSpacesByLatLng(
        rental: String?,
        ltPlan: LtPlanType?,
        start: Long,
        end: Long?,
        lat: Double,
        lng: Double,
        siteId: String? = null,
        radiusInMiles: Int,
        perPage: Int,
        page: Int
    ): ApiResponse<List<SpaceSearchResult>>

    /**
     * This call is not suspend, so it blocks and must be called off the main thread.
     * connectorTypeSlugs is required; an empty list is passed on as is.
     */
    @Throws(IOException::class)
    fun searchChargePointsByLatLng(
        lat: Double,
        lng: Double,
        connectorTypeSlugs: List<String>,
        radiusInMiles: Int? = null,
        perPage: Int? = null,
        page: Int? = null
    ): ApiResponse<List<ChargePointSearchResult>>

    @Throws(IOException::class)
    suspend fun getEVConnectorTypes(): ApiResponse<List<EVConnectorType>>

    /**
     * location, lat and lng are all nullable, so a search can go by location text, by coordinates
     * or by both.
     */
    @Throws(IOException::class)
    suspend fun searchSiteIdSpaces(
        location: String?,
        lat: Double?,
        lng: Double?,
        radiusInMiles: Int? = null,
        perPage: Int? = null,
        page: Int? = null
    ): ApiResponse<List<SpaceSearchResult>>

    @Throws(IOException::class)
    suspend fun searchMppSpacesByLatLng(
        lat: Double,
        lng: Double,
        radiusInMiles: Int? = null,
    ): ApiResponse<List<MppSearchResult>>

    @Throws(IOException::class)
    suspend fun searchMppSpacesByPublicId(
        publicId: Int
    ): ApiResponse<List<MppSearchResult>>
}
