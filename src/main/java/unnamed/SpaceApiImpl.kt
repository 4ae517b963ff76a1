/*
 * Wraps Retrofit endpoints for parking spaces, MPP locations and tariffs, access information,
 * reviews and barrier opening, and turns each HTTP response into an ApiResult. Every method
 * follows the same path: it calls SpaceService, then on a 2xx status maps the body inside
 * runCatching to a result, or returns Empty when the body or its data is null. On any other status
 * it reads the error body through ErrorBodyParser and picks an ApiResult by status code. Two
 * SpaceService proxies are created at construction, one from each Retrofit instance, and only
 * postSpaceReview uses the authenticated one. Exceptions thrown by the network call itself happen
 * outside runCatching and reach the caller.
 */
package unnamed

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

class SpaceApiImpl(retrofit: Retrofit, authRetrofit: Retrofit) :
    SpaceApi {

    /**
     * Both proxies share this interface. The four endpoints declared with an absolute URL ignore
     * the Retrofit base URL, so they reach the same host whichever instance serves them, while
     * relative paths resolve against the base URL of the instance used.
     */
    interface SpaceService {
        /**
         * Each item of include is sent as its own include[] query parameter, so a five-item list
         * produces five repeated parameters.
         */
        @GET("api/v2/spaces/{locationId}")
        suspend fun getSpaceDetailsWithFields(
            @Path("locationId") id: Long,
            @Query("include[]") include: List<String>,
        ): Response<ApiData<ApiSearchResponseSpace>>

        @GET("https://api.service.example/mpp-locations/{spaceId}")
        suspend fun getMppSpace(@Path("spaceId") id: String): Response<ApiData<ApiMppSpace>>

        @GET("https://api.service.example//access/spaces/{spaceId}/access-information")
        suspend fun getSpaceAccessInfo(@Path("spaceId") id: Long): Response<ApiData<SpaceAccessInfo>>

        @GET("https://api.service.example/parking-session-quoting/tariff/{locationId}")
        suspend fun getMppTariff(@Path("locationId") id: String): Response<ApiMppTariff>

        /**
         * getSpaceReviews passes only page, so every request built here asks for 20 reviews per
         * page.
         */
        @GET("api/v2/spaces/{spaceId}/reviews")
        suspend fun getSpaceReviews(
            @Path("spaceId") id: Long,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int = 20,
        ): Response<ApiPagedData<ApiSpaceReviewsResponse>>

        /**
         * Returns a Call instead of suspending, so the caller decides how to run it;
         * postSpaceReview runs it synchronously with execute().
         */
        @POST("api/v2/spaces/{spaceId}/reviews")
        fun postSpaceReview(
            @Path("spaceId") id: Long,
            @Body request: SpaceReviewRequest,
        ): Call<ApiData<ApiSpaceReviewsResponse>>

        @POST("https://api.service.example//access/request-access")
        suspend fun requestAccess(@Body request: OpenBarrierRequest): Response<Unit>
    }

    /**
     * Built from the plain Retrofit instance and used by every method except postSpaceReview.
     */
    private val apiService: SpaceService = retrofit.create(SpaceService::class.java)
    /**
     * Built from authRetrofit; postSpaceReview is its only user here.
     */
    private val authApiService: SpaceService = authRetrofit.create(SpaceService::class.java)

    override suspend fun getSpaceDetails(
        id: Long,
        includeIsUpsellEligible: Boolean,
    ): ApiResult<SpaceDetails> {
        // These five fields are always requested. When includeIsUpsellEligible is true,
        // is_upsell_eligible is appended, so the request carries six include[] values; otherwise
        // it carries five.
        val additionalFields = listOf("video", "streetview", "display_access_times", "linked_locations", "default_cashless_tab")
        val additionalUnauthedFields = if (includeIsUpsellEligible) {
            listOf("is_upsell_eligible")
        } else {
            emptyList()
        }
        val response = apiService.getSpaceDetailsWithFields(id, additionalFields + additionalUnauthedFields)
        return if (response.isSuccessful) {
            // runCatching guards only the mapping, so a throw from the SpaceDetails constructor
            // becomes Failure. A null body or null data skips the constructor and falls through to
            // Empty.
            runCatching {
                // If response is successful, map the body to your domain model or return Success with the data
                response.body()?.data?.let(::SpaceDetails)
                    ?.let { apiModel -> ApiResult.Success(apiModel) }
                    ?: run {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResult.Empty()
                    }
            }.getOrElse { e ->
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            // If response is not successful, handle the error
            val errorBodyString = response.errorBody()?.string()
            // string() consumes the error body, so it is read only once. A missing body or a null
            // parse result leaves errorMessage null, and each branch below treats that null
            // differently.
            val errorMessage = errorBodyString?.let { ErrorBodyParser.parseErrorMessage(it) }
            Timber.d("Error message: $errorMessage")
            // Example: when errorMessage is null, a 422 gives UnprocessableEntity(""), a 404 keeps
            // the null, and a 503 becomes HttpError(503, response.message()) using the HTTP reason
            // phrase. 400 and 401 drop the message entirely.
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(response.code(), errorMessage ?: response.message())
            }
        }
    }

    override suspend fun getMppSpaceDetails(id: String): ApiResult<MppSpaceDetails> {
        val response = apiService.getMppSpace(id)
        return if (response.isSuccessful) {
            runCatching {
                // If response is successful, map the body to your domain model or return Success with the data
                response.body()?.data?.toDomain()?.let { apiModel -> ApiResult.Success(apiModel) }
                    ?: run {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResult.Empty()
                    }
            }.getOrElse { e ->
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            // If response is not successful, handle the error
            val errorBodyString = response.errorBody()?.string()
            val errorMessage = errorBodyString?.let { ErrorBodyParser.parseErrorMessage(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(response.code(), errorMessage ?: response.message())
            }
        }
    }

    override suspend fun getSpaceAccessInfo(id: Long): ApiResult<SpaceAccessInfo> {
        val response = apiService.getSpaceAccessInfo(id)
        return if (response.isSuccessful) {
            runCatching {
                // SpaceAccessInfo is returned as the API model itself, with no domain mapping
                // step.
                response.body()?.data
                    ?.let { ApiResult.Success(it) }
                    ?: run {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResult.Empty()
                    }
            }.getOrElse { e ->
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            // If response is not successful, handle the error
            val errorBodyString = response.errorBody()?.string()
            val errorMessage = errorBodyString?.let { ErrorBodyParser.parseErrorMessage(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(response.code(), errorMessage ?: response.message())
            }
        }
    }

    override suspend fun getMppSpaceTariffDetails(id: String): ApiResult<MppTariff> {
        val response = apiService.getMppTariff(id)
        return if (response.isSuccessful) {
            runCatching {
                // If response is successful, map the body to your domain model or return Success with the data
                response.body()?.toDomain()
                    ?.let { apiModel -> ApiResult.Success(apiModel) }
                    ?: run {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResult.Empty()
                    }
            }.getOrElse { e ->
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            // If response is not successful, handle the error
            val errorBodyString = response.errorBody()?.string()
            val errorMessage = errorBodyString?.let { ErrorBodyParser.parseErrorMessage(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(response.code(), errorMessage ?: response.message())
            }
        }
    }

    /**
     * Not a suspend function: execute() blocks the calling thread until the reply arrives. An
     * IOException from execute is thrown to the caller, not returned as Failure.
     */
    override fun postSpaceReview(
        id: Long,
        request: SpaceReviewRequest,
    ): ApiResult<SpaceReview> {
        val response = authApiService.postSpaceReview(id, request).execute()
        return if (response.isSuccessful) {
            runCatching {
                response.body()
                    ?.data
                    ?.toDomain()
                    ?.let { apiModel -> ApiResult.Success(apiModel) }
                    ?: run {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResult.Empty()
                    }
            }.getOrElse { e ->
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorBodyString = response.errorBody()?.string()
            val errorMessage = errorBodyString?.let { ErrorBodyParser.parseErrorMessage(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(response.code(), errorMessage ?: response.message())
            }
        }
    }

    override suspend fun getSpaceReviews(
        id: Long,
        page: Int,
    ): ApiResult<ApiPagedData<SpaceReview>> {
        val response = apiService.getSpaceReviews(id, page)
        return if (response.isSuccessful) {
            runCatching {
                response.body()
                    ?.let { apiPagedData ->
                        ApiPagedData(
                            data = apiPagedData.data?.map { it.toDomain() },
                            meta = apiPagedData.meta,
                        )
                    }
                    ?.let { apiModel -> ApiResult.Success(apiModel) }
                    ?: run {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResult.Empty()
                    }
            }.getOrElse { e ->
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorBodyString = response.errorBody()?.string()
            val errorMessage = errorBodyString?.let { ErrorBodyParser.parseErrorMessage(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(response.code(), errorMessage ?: response.message())
            }
        }
    }

    override suspend fun openBarrier(
        deviceId: Int,
        spaceId: Long,
        bookingId: Long,
        vrn: String,
    ): ApiResult<Unit> {
        // bookingId is sent in the request's personId field, while deviceId, spaceId and vrn pass
        // through unchanged.
        val openBarrierRequest =
            OpenBarrierRequest(
                deviceId = deviceId,
                spaceId = spaceId,
                personId = bookingId,
                vrn = vrn,
            )
        // Sent through the unauthenticated proxy to an absolute URL, so the base URL of retrofit
        // plays no part.
        val response: Response<Unit> = apiService.requestAccess(openBarrierRequest)
        return if (response.isSuccessful) {
            runCatching {
                // On success the result carries Unit. Retrofit gives a 204 or 205 reply a null
                // body, so such a reply returns Empty rather than Success, and callers that treat
                // only Success as opened will miss it.
                response.body()
                    ?.let { apiModel -> ApiResult.Success(apiModel) }
                    ?: run {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResult.Empty()
                    }
            }.getOrElse { e ->
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            // If response is not successful, handle the error
            val errorBodyString = response.errorBody()?.string()
            val errorMessage = errorBodyString?.let { ErrorBodyParser.parseErrorMessage(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(response.code(), errorMessage ?: response.message())
            }
        }
    }
}
