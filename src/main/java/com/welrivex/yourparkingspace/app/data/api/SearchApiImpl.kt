package com.welrivex.yourparkingspace.app.data.api

import com.welrivex.yourparkingspace.auth.data.api.di.ClientAuth
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.api.parseErrorMessage
import com.welrivex.yourparkingspace.data.models.ApiData
import com.welrivex.yourparkingspace.data.models.ApiFetchedEVConnectorType
import com.welrivex.yourparkingspace.data.models.ApiMppSearchResult
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.data.models.ApiSearchResponseChargePoint
import com.welrivex.yourparkingspace.data.models.ApiSearchResponseSpace
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult
import com.welrivex.yourparkingspace.domain.models.EVConnectorType
import com.welrivex.yourparkingspace.domain.models.LtPlanType
import com.welrivex.yourparkingspace.domain.models.MppSearchResult
import com.welrivex.yourparkingspace.domain.models.SpaceSearchResult
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import timber.log.Timber

/**
 * The injected Retrofit instance is used only to build the service at construction and is not
 * kept.
 */
class SearchApiImpl(
    @ClientAuth retrofit: Retrofit,
) : SearchApi {
    // The MPP endpoints use absolute URLs and so bypass the Retrofit base URL.
    interface SearchService {

        /**
         * Start and end arrive as preformatted date strings and radius as a string with a unit
         * suffix. Retrofit drops nullable queries such as rental, season_plan, end and location
         * from the URL when they are null.
         */
        @GET("/api/v2/search")
        suspend fun searchSpacesByLatLng(
            @Query("rental") rental: String?,
            @Query("season_plan") ltPlan: String?,
            @Query("start") start: String,
            @Query("end") end: String?,
            @Query("lat") lat: Double,
            @Query("lng") lng: Double,
            @Query("location") siteId: String?,
            @Query("radius") radius: String,
            @Query("per_page") perPage: Int,
            @Query("page") page: Int,
        ): Response<ApiPagedData<ApiSearchResponseSpace>>

        /**
         * Every parameter is nullable, so a caller can search by location alone, by coordinates
         * alone, or by both. Null ones are left out of the query.
         */
        @GET("/api/v2/location-search")
        suspend fun searchSiteIdSpaces(
            @Query("location") location: String?,
            @Query("lat") lat: Double?,
            @Query("lng") lng: Double?,
            @Query("radius") radius: String?,
            @Query("per_page") perPage: Int?,
            @Query("page") page: Int?,
        ): Response<ApiPagedData<ApiSearchResponseSpace>>

        /**
         * Replies wrap a plain list in ApiData rather than the paged wrapper used by the relative
         * endpoints.
         */
        @GET("https://api.app-backend.example/mpp-locations/search/id")
        suspend fun searchMppSpacesByPublicId(
            @Query("id") publicId: Int,
        ): Response<ApiData<List<ApiMppSearchResult>>>

        /**
         * Unlike the other geo searches, the longitude query is named long and the radius is a
         * bare integer with no unit suffix.
         */
        @GET("https://api.app-backend.example/mpp-locations/search/geo")
        suspend fun searchMppSpacesByLatLng(
            @Query("lat") lat: Double,
            @Query("long") lng: Double,
            @Query("radius") radius: Int?,
        ): Response<ApiData<List<ApiMppSearchResult>>>

        @GET("/api/v2/ev/get-connector-types")
        suspend fun getEVConnectorTypes(): Response<ApiPagedData<ApiFetchedEVConnectorType>>

        /**
         * Returns a Call instead of suspending, so the caller decides how to run it. The connector
         * list is sent as one connector_types[] entry per slug, and an empty list sends none.
         */
        @GET("/api/v2/ev/charge-point-search")
        fun searchChargePoints(
            @Query("lat") lat: Double,
            @Query("lng") lng: Double,
            @Query("connector_types[]") connectorTypes: List<String>,
            @Query("radius") radius: String?,
            @Query("per_page") perPage: Int?,
            @Query("page") page: Int?,
        ): Call<ApiPagedData<ApiSearchResponseChargePoint>>
    }

    /**
     * Created once per instance and reused by every method below.
     */
    private val service: SearchService = retrofit.create(SearchService::class.java)

    override suspend fun searchSpacesByLatLng(
        rental: String?,
        ltPlan: LtPlanType?,
        start: Long,
        end: Long?,
        lat: Double,
        lng: Double,
        siteId: String?,
        radiusInMiles: Int,
        perPage: Int,
        page: Int,
    ): ApiResponse<List<SpaceSearchResult>> {
        // The Long epoch-millisecond values are formatted through Format.format, which a
        // DateFormat accepts as a Number. No time zone is set, so the device default zone is used,
        // and Locale.US keeps the digits ASCII. A fresh instance per call means no
        // SimpleDateFormat is shared between concurrent searches.
        val dateFormat: Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US)
        // Exceptions thrown by the request itself, such as I/O failures, happen outside the try
        // block below and reach the caller unchanged.
        val apiResponse = service.searchSpacesByLatLng(
            rental = rental,
            ltPlan = ltPlan?.apiValue,
            start = dateFormat.format(start),
            end = end?.let { dateFormat.format(end) },
            lat = lat,
            lng = lng,
            siteId = siteId,
            // The API expects the radius with a miles suffix
            radius = "${radiusInMiles}mi",
            perPage = perPage,
            page = page,
        )

        // A successful reply returns from inside this block, so the error handling after it runs
        // only for non-2xx codes.
        if (apiResponse.isSuccessful) {
            return try {
                // A missing body gives null and so ApiDataError. A body whose data is null gives
                // an empty list and so Success.
                val spaces = apiResponse.body()?.let { body ->
                    body.data?.map { it.toDomain() } ?: emptyList()
                }
                if (spaces != null) {
                    ApiResponse.Success(spaces)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (e: Throwable) {
                Timber.e(e, "mapping response")
                ApiResponse.Error(e)
            }
        }

        // The error body is read once here as a string. parseErrorMessage may still yield null,
        // which the branches below replace with an empty string or the HTTP status message.
        val errorMessage = apiResponse.errorBody()?.string()?.parseErrorMessage()

        // For example, a 500 reply whose error body gives no message becomes HttpError(500,
        // message()), and a 422 with no message becomes ResourceConflict with an empty string.
        return when (apiResponse.code()) {
            401 -> ApiResponse.Unauthenticated()
            404 -> ApiResponse.ResourceNotFound(errorMessage)
            422 -> ApiResponse.ResourceConflict(errorMessage ?: "")

            else -> ApiResponse.HttpError(apiResponse.code(), errorMessage ?: apiResponse.message())
        }
    }

    override suspend fun searchSiteIdSpaces(
        location: String?,
        lat: Double?,
        lng: Double?,
        radiusInMiles: Int?,
        perPage: Int?,
        page: Int?,
    ): ApiResponse<List<SpaceSearchResult>> {
        // Radius is converted the same way as in the lat/lng search: 5 becomes "5mi", while a null
        // radius stays null and is omitted.
        val apiResponse = service.searchSiteIdSpaces(
            location = location,
            lat = lat,
            lng = lng,
            radius = radiusInMiles?.let { "${it}mi" },
            perPage = perPage,
            page = page,
        )

        // Uses the same success, mapping and status handling as searchSpacesByLatLng, written as
        // an if-else expression instead of an early return.
        return if (apiResponse.isSuccessful) {
            try {
                val spaces = apiResponse.body()?.let { body ->
                    body.data?.map { it.toDomain() } ?: emptyList()
                }
                if (spaces != null) {
                    ApiResponse.Success(spaces)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (e: Throwable) {
                Timber.e(e, "mapping response")
                ApiResponse.Error(e)
            }
        } else {
            val errorMessage = apiResponse.errorBody()?.string()?.parseErrorMessage()

            when (apiResponse.code()) {
                401 -> ApiResponse.Unauthenticated()
                404 -> ApiResponse.ResourceNotFound(errorMessage)
                422 -> ApiResponse.ResourceConflict(errorMessage ?: "")

                else -> ApiResponse.HttpError(apiResponse.code(), errorMessage ?: apiResponse.message())
            }
        }
    }

    override suspend fun searchMppSpacesByPublicId(publicId: Int): ApiResponse<List<MppSearchResult>> {
        // The public id is sent as the only query, id, on the absolute MPP URL.
        val apiResponse = service.searchMppSpacesByPublicId(publicId)

        return if (apiResponse.isSuccessful) {
            try {
                // data is read without a null check and has no empty-list fallback, unlike the
                // space searches. Only a missing body leads to ApiDataError.
                val results = apiResponse.body()?.let { it.data.map(ApiMppSearchResult::toDomain) }
                if (results != null) {
                    ApiResponse.Success(results)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (e: Throwable) {
                Timber.e(e, "mapping response")
                ApiResponse.Error(e)
            }
        } else {
            // Status codes map exactly as in the space searches: 401, 404 and 422 get their own
            // results, and anything else becomes HttpError.
            val errorMessage = apiResponse.errorBody()?.string()?.parseErrorMessage()

            when (apiResponse.code()) {
                401 -> ApiResponse.Unauthenticated()
                404 -> ApiResponse.ResourceNotFound(errorMessage)
                422 -> ApiResponse.ResourceConflict(errorMessage ?: "")

                else -> ApiResponse.HttpError(apiResponse.code(), errorMessage ?: apiResponse.message())
            }
        }
    }

    override suspend fun searchMppSpacesByLatLng(
        lat: Double,
        lng: Double,
        radiusInMiles: Int?,
    ): ApiResponse<List<MppSearchResult>> {
        // radiusInMiles passes through unchanged, so 5 is sent as radius=5 rather than 5mi, and
        // null omits it.
        val apiResponse = service.searchMppSpacesByLatLng(
            lat = lat,
            lng = lng,
            radius = radiusInMiles,
        )

        return if (apiResponse.isSuccessful) {
            try {
                val results = apiResponse.body()?.let { result ->
                    result.data.map(ApiMppSearchResult::toDomain)
                }
                if (results != null) {
                    ApiResponse.Success(results)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (e: Throwable) {
                Timber.e(e, "mapping response")
                ApiResponse.Error(e)
            }
        } else {
            val errorMessage = apiResponse.errorBody()?.string()?.parseErrorMessage()

            when (apiResponse.code()) {
                401 -> ApiResponse.Unauthenticated()
                404 -> ApiResponse.ResourceNotFound(errorMessage)
                422 -> ApiResponse.ResourceConflict(errorMessage ?: "")

                else -> ApiResponse.HttpError(apiResponse.code(), errorMessage ?: apiResponse.message())
            }
        }
    }

    override suspend fun getEVConnectorTypes(): ApiResponse<List<EVConnectorType>> {
        // Takes no parameters; the whole list comes back in the paged wrapper, and its paging
        // fields are ignored.
        val apiResponse = service.getEVConnectorTypes()
        return if (apiResponse.isSuccessful) {
            try {
                // A null data list becomes an empty list, so only a missing body yields
                // ApiDataError.
                val connectorTypes = apiResponse.body()?.let { result ->
                    result.data?.map(ApiFetchedEVConnectorType::toDomain) ?: emptyList()
                }
                if (connectorTypes != null) {
                    ApiResponse.Success(connectorTypes)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (e: Throwable) {
                Timber.e(e, "mapping response")
                ApiResponse.Error(e)
            }
        } else {
            val errorMessage = apiResponse.errorBody()?.string()?.parseErrorMessage()

            when (apiResponse.code()) {
                401 -> ApiResponse.Unauthenticated()
                404 -> ApiResponse.ResourceNotFound(errorMessage)
                422 -> ApiResponse.ResourceConflict(errorMessage ?: "")

                else -> ApiResponse.HttpError(apiResponse.code(), errorMessage ?: apiResponse.message())
            }
        }
    }

    // Blocking call: executes the request on the calling thread.
    override fun searchChargePointsByLatLng(
        lat: Double,
        lng: Double,
        connectorTypeSlugs: List<String>,
        radiusInMiles: Int?,
        perPage: Int?,
        page: Int?,
    ): ApiResponse<List<ChargePointSearchResult>> {
        // execute runs the request on the current thread. Exceptions it throws come before the try
        // block and propagate to the caller, so this should not run on a thread that must not
        // block.
        val apiResponse = service.searchChargePoints(
            lat = lat,
            lng = lng,
            connectorTypes = connectorTypeSlugs,
            radius = radiusInMiles?.let { "${it}mi" },
            perPage = perPage,
            page = page,
        ).execute()

        return if (apiResponse.isSuccessful) {
            try {
                // Mapping follows the space searches: missing body gives ApiDataError, null data
                // gives an empty Success, and a mapping exception gives Error.
                val chargePoints = apiResponse.body()?.let { body ->
                    body.data?.map { it.toDomain() } ?: emptyList()
                }
                if (chargePoints != null) {
                    ApiResponse.Success(chargePoints)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (e: Throwable) {
                Timber.e(e, "mapping response")
                ApiResponse.Error(e)
            }
        } else {
            // The error body is consumed here once. The status mapping below matches every other
            // method, so callers can treat charge-point failures the same way.
            val errorMessage = apiResponse.errorBody()?.string()?.parseErrorMessage()

            when (apiResponse.code()) {
                401 -> ApiResponse.Unauthenticated()
                404 -> ApiResponse.ResourceNotFound(errorMessage)
                422 -> ApiResponse.ResourceConflict(errorMessage ?: "")

                else -> ApiResponse.HttpError(apiResponse.code(), errorMessage ?: apiResponse.message())
            }
        }
    }
}
