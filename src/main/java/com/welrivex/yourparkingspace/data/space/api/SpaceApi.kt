package com.welrivex.yourparkingspace.data.space.api

import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.data.space.api.models.SpaceAccessInfo
import com.welrivex.yourparkingspace.data.space.api.models.SpaceReviewRequest
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceReview
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.IOException

import kotlin.Unit

/**
 * An API for getting locations and creating venue reviews
 */
interface SpaceApi {

    /**
     * Gets a venue's details
     * @param id the venue ID
     */
    @Throws(IOException::class)
    @GET(API_URL_CURRENT + "spaces/{id}")
    suspend fun getSpaceDetails(
        @Path("id") id: Long,
        @Query("include") include: List<String> = listOf(
            "video", "streetview", "display_access_times", "linked_locations", "default_cashless_tab"
        ),
    ): ApiResponse<SpaceDetails>

    /**
     * Fetches device data for a venue
     * @param id the venue ID
     */
    @Throws(IOException::class)
    @GET(API_URL_CURRENT + "spaces/{id}/access")
    suspend fun getSpaceAccessInfo(
        @Path("id") id: Long
    ): ApiResponse<SpaceAccessInfo>

    /**
     * Upload a new review.
     * @param id the venue ID
     * @param request the user's review data
     */
    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "spaces/{id}/reviews")
    fun createSpaceReview(
        @Path("id") id: Long,
        @Body request: SpaceReviewRequest,
    ): ApiResponse<SpaceReview>

    /**
     * Fetches a page of reviews for a venue.
     * @param id the venue ID
     * @param page the page to fetch
     */
    @Throws(IOException::class)
    @GET(API_URL_CURRENT + "spaces/{id}/reviews")
    suspend fun getSpaceReviews(
        @Path("id") id: Long,
        @Query("page") page: Int,
    ): ApiResponse<ApiPagedData<SpaceReview>>

    /**
     * Opens a barrier for an MPP space
     * @param deviceId the barrier ID
     * @param spaceId the MPP space's locationId
     * @param bookingId the MPP booking's id
     * @param vrn the car's number plate
     */
    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "mpp-access/{id}?purchase=true")
    suspend fun openBarrier(
        @Path("id") deviceId: Int,
        @Query("venue_id") spaceId: Long,
        @Query("booking_id") bookingId: Long,
        @Query("vrn") vrn: String,
    ): ApiResponse<Unit>

    /**
     * Fetches details for an MPP space
     * @param id - the MPP location's id
     */
    @Throws(IOException::class)
    @GET(API_URL_CURRENT + "mpp-spaces/{id}")
    suspend fun getMppSpaceDetails(
        @Path("id") id: String,
    ): ApiResponse<MppSpaceDetails>

    /**
     * Fetches MPP space tariff
     * @param id the MPP location's id
     */
    @Throws(IOException::class)
    @GET(API_URL_CURRENT + "mpp-spaces/{id}/tariff")
    suspend fun getMppSpaceTariffDetails(
        @Path("id") id: String,
    ): ApiResponse<MppTariff>
}
