/*
 * Wraps a Retrofit-declared HTTP interface for parking-space endpoints and turns each raw response
 * into an ApiResponse result. Two service instances come from the same interface, one built on the
 * ClientAuth Retrofit and one on the UserAuth Retrofit, and only review creation uses the second.
 * Each public method follows the same path: call the endpoint; on a successful status, map the
 * body to a domain model or pass it through; return ApiDataError when the needed part is null; and
 * return Error if the mapping throws. Unsuccessful statuses go to onError, which picks an error
 * variant from the status code. createSpaceReview blocks on execute(), while the rest are suspend
 * calls that return the Response directly.
 */
package com.welrivex.yourparkingspace.data.space.api

import com.welrivex.yourparkingspace.auth.data.api.di.ClientAuth
import com.welrivex.yourparkingspace.auth.data.api.di.UserAuth
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.api.parseErrorMessage
import com.welrivex.yourparkingspace.data.models.ApiData
import com.welrivex.yourparkingspace.data.models.ApiMppSpace
import com.welrivex.yourparkingspace.data.models.ApiMppTariff
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.data.models.ApiSearchResponseSpace
import com.welrivex.yourparkingspace.data.space.api.models.ApiSpaceReviewsResponse
import com.welrivex.yourparkingspace.data.space.api.models.OpenBarrierRequest
import com.welrivex.yourparkingspace.data.space.api.models.SpaceAccessInfo
import com.welrivex.yourparkingspace.data.space.api.models.SpaceReviewRequest
import com.welrivex.yourparkingspace.data.space.api.models.toDomain
import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import com.welrivex.yourparkingspace.domain.models.SpaceReview
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import timber.log.Timber

class SpaceApiImpl(
    @ClientAuth retrofit: Retrofit,
    @UserAuth authRetrofit: Retrofit
) : SpaceApi {

    /**
     * Built on the ClientAuth Retrofit; every endpoint except createSpaceReview is called through
     * this instance.
     */
    private val service = retrofit.create(SpaceService::class.java)
    /**
     * Same interface bound to the UserAuth Retrofit; only createSpaceReview calls through it, so a
     * new call that needs the UserAuth client must use authService.
     */
    private val authService = authRetrofit.create(SpaceService::class.java)

    override fun createSpaceReview(id: Long, request: SpaceReviewRequest): ApiResponse<SpaceReview> {
        // execute() runs the call on the calling thread. Exceptions it throws, such as an
        // IOException, are outside the try below and reach the caller.
        val response = authService.createSpaceReview(id, request).execute()
        return if (response.isSuccessful) {
            try {
                // A null body or null data leaves spaceReview null and selects the ApiDataError
                // branch.
                val spaceReview = response.body()?.data?.toDomain()
                spaceReview?.let { ApiResponse.Success(spaceReview) } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "mapping response")
                ApiResponse.Error(throwable)
            }
        } else {
            onError(response)
        }
    }

    override suspend fun getMppSpaceDetails(id: String): ApiResponse<MppSpaceDetails> {
        // The suspend method returns Response, so a non-2xx status does not throw; it is reported
        // through isSuccessful and handled by onError.
        val response = service.getMppSpaceDetails(id)
        return if (response.isSuccessful) {
            try {
                response.body()?.data?.toDomain()?.let { mppSpaceDetails ->
                    ApiResponse.Success(mppSpaceDetails)
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "mapping response")
                ApiResponse.Error(throwable)
            }
        } else {
            onError(response)
        }
    }

    override suspend fun getMppSpaceTariffDetails(id: String): ApiResponse<MppTariff> {
        val response = service.getMppSpaceTariffDetails(id)
        return if (response.isSuccessful) {
            try {
                response.body()?.toDomain()?.let { mppTariff ->
                    ApiResponse.Success(mppTariff)
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "mapping response")
                ApiResponse.Error(throwable)
            }
        } else {
            onError(response)
        }
    }

    override suspend fun getSpaceAccessInfo(id: Long): ApiResponse<SpaceAccessInfo> {
        val response = service.getSpaceAccessInfo(id)
        return if (response.isSuccessful) {
            try {
                response.body()?.data?.let { spaceAccessInfo ->
                    ApiResponse.Success(spaceAccessInfo)
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "mapping response")
                ApiResponse.Error(throwable)
            }
        } else {
            onError(response)
        }
    }

    override suspend fun getSpaceDetails(id: Long, include: List<String>): ApiResponse<SpaceDetails> {
        val response = service.getSpaceDetails(id, include)
        return if (response.isSuccessful) {
            try {
                // The API model is wrapped by the SpaceDetails constructor; anything that
                // constructor throws ends in ApiResponse.Error.
                response.body()?.data?.let { details ->
                    ApiResponse.Success(SpaceDetails(details))
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "mapping response")
                ApiResponse.Error(throwable)
            }
        } else {
            onError(response)
        }
    }

    override suspend fun getSpaceReviews(id: Long, page: Int): ApiResponse<ApiPagedData<SpaceReview>> {
        // per_page is left to the interface default of 20.
        val response = service.getSpaceReviews(id, page)
        return if (response.isSuccessful) {
            try {
                // Only a null body gives ApiDataError. A null data list stays null inside the new
                // ApiPagedData, and meta is passed through without mapping.
                response.body()?.let { pagedData ->
                    ApiResponse.Success(ApiPagedData(pagedData.data?.map { it.toDomain() }, pagedData.meta))
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable, "mapping response")
                ApiResponse.Error(throwable)
            }
        } else {
            onError(response)
        }
    }

    override suspend fun openBarrier(deviceId: Int, spaceId: Long, bookingId: Long, vrn: String): ApiResponse<Unit> {
        // The Response<Unit> type means any response body is not used; success depends only on the
        // status code.
        val response = service.openBarrier(OpenBarrierRequest(deviceId, spaceId, bookingId, vrn))
        return if (response.isSuccessful) {
            try {
                // A successful reply needs no body; Retrofit may hand back null, such as for a 204.
                ApiResponse.Success(Unit)
            } catch (throwable: Throwable) {
                Timber.e(throwable, "mapping response")
                ApiResponse.Error(throwable)
            }
        } else {
            onError(response)
        }
    }

    // Maps an unsuccessful response to the matching error result, using the parsed error body when present.
    private fun <T> onError(response: Response<*>): ApiResponse<T> {
        // The error body is read once, before the when, so every branch shares the same message.
        // With no error body, errorMessage is null.
        val errorMessage = response.errorBody()?.string()?.let { parseErrorMessage(it) }
        // For example, a 500 with no error body gives HttpError(500, response.message()), which is
        // the status reason text. A 401 ignores errorMessage entirely.
        return when (response.code()) {
            401 -> ApiResponse.Unauthenticated()
            404 -> ApiResponse.ResourceNotFound(errorMessage)
            // A 422 with no parsable message still yields ResourceConflict, carrying an empty
            // string.
            422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
            else -> ApiResponse.HttpError(response.code(), errorMessage ?: response.message())
        }
    }

    /**
     * Relative paths resolve against the base URL of the Retrofit that created the instance.
     * Absolute URLs replace that base URL but still go through that Retrofit's client.
     */
    interface SpaceService {

        @POST("api/v2/spaces/{spaceId}/reviews")
        fun createSpaceReview(
            @Path("spaceId") id: Long,
            @Body request: SpaceReviewRequest
        ): Call<ApiData<ApiSpaceReviewsResponse>>

        @GET("https://api.service.example/mpp-locations/{spaceId}")
        suspend fun getMppSpaceDetails(@Path("spaceId") id: String): Response<ApiData<ApiMppSpace>>

        @GET("https://api.service.example//access/spaces/{spaceId}/access-information")
        suspend fun getSpaceAccessInfo(@Path("spaceId") id: Long): Response<ApiData<SpaceAccessInfo>>

        @GET("https://api.service.example/parking-session-quoting/tariff/{locationId}")
        suspend fun getMppSpaceTariffDetails(@Path("locationId") id: String): Response<ApiMppTariff>

        /**
         * A list passed as include is sent as one repeated include[] parameter per element. For
         * example, ["a", "b"] becomes include[]=a&include[]=b.
         */
        @GET("api/v2/spaces/{locationId}")
        suspend fun getSpaceDetails(@Path("locationId") id: Long, @Query("include[]") include: List<String>): Response<ApiData<ApiSearchResponseSpace>>

        /**
         * Callers that omit perPage get 20 reviews per page.
         */
        @GET("api/v2/spaces/{spaceId}/reviews")
        suspend fun getSpaceReviews(
            @Path("spaceId") id: Long,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int = 20
        ): Response<ApiPagedData<ApiSpaceReviewsResponse>>

        @POST("https://api.service.example//access/request-access")
        suspend fun openBarrier(@Body request: OpenBarrierRequest): Response<Unit>
    }
}
