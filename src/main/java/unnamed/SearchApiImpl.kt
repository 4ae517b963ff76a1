package unnamed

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
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import timber.log.Timber

class SearchApiImpl(
    retrofit: Retrofit
) : SearchApi {

    /**
     * Retrofit.create builds this proxy once per instance, and every method calls through it, so
     * changing an annotation in SearchService changes every request that uses it.
     */
    val api = retrofit.create(SearchService::class.java)

    override suspend fun getEVConnectorTypes(): ApiResult<List<EVConnectorType>> {
        val response = api.fetchEVConnectorTypes()
        return if (response.isSuccessful) {
            // A null body becomes MissingData, but a body whose data field is null gives Success
            // with an empty list.
            try {
                response.body()
                    ?.let { body -> body.data?.map { it.toDomain() } ?: emptyList() }
                    .ifNullThenLogAndMapToError { "Missing required fields in the API response" }
            } catch (ex: Throwable) {
                Timber.d(ex, "mapping response")
                ApiResult.Failure(ex)
            }
        } else {
            // errorBody().string() consumes the body stream, so it is read only once here and the
            // parsed text is reused for both the log and the result. A null body or a body the
            // parser cannot read leaves errorMessage null.
            val errorMessage =
                response.errorBody()?.string()?.let(ErrorBodyParser::parseErrorMessageFromJson)
            Timber.d("Error message: $errorMessage")
            response.toApiResult(errorMessage)
        }
    }

    override suspend fun searchMppSpacesByPublicId(publicId: Int): ApiResult<List<MppSearchResult>> {
        val response = api.fetchMppSpacesByPublicId(publicId)
        return if (response.isSuccessful) {
            try {
                // Unlike the paged endpoints, a null body or a null data field here becomes
                // MissingData rather than an empty list, because ?. carries the null into
                // ifNullThenLogAndMapToError.
                response.body()?.data
                    ?.map { it.toDomain() }
                    .ifNullThenLogAndMapToError { "Missing required fields in the API response" }
            } catch (ex: Throwable) {
                Timber.d(ex, "mapping response")
                ApiResult.Failure(ex)
            }
        } else {
            val errorMessage =
                response.errorBody()?.string()?.let(ErrorBodyParser::parseErrorMessageFromJson)
            Timber.d("Error message: $errorMessage")
            response.toApiResult(errorMessage)
        }
    }

    override suspend fun searchMppSpacesByLatLng(
        lat: Double,
        lng: Double,
        radiusInMiles: Int?
    ): ApiResult<List<MppSearchResult>> {
        // radiusInMiles is sent as a bare integer with no "mi" suffix, because this endpoint
        // declares radius as Int?. A null radius drops the parameter from the query.
        val response = api.fetchMppSpacesByLatLng(lat, lng, radiusInMiles)
        return if (response.isSuccessful) {
            try {
                response.body()?.data
                    ?.map { it.toDomain() }
                    .ifNullThenLogAndMapToError { "Missing required fields in the API response" }
            } catch (ex: Throwable) {
                Timber.d(ex, "mapping response")
                ApiResult.Failure(ex)
            }
        } else {
            val errorMessage =
                response.errorBody()?.string()?.let(ErrorBodyParser::parseErrorMessageFromJson)
            Timber.d("Error message: $errorMessage")
            response.toApiResult(errorMessage)
        }
    }

    override fun searchChargePoints(
        lat: Double,
        lng: Double,
        connectorTypeSlugs: List<String>,
        radiusInMiles: Int?,
        perPage: Int?,
        page: Int?
    ): ApiResult<List<ChargePointSearchResult>> {
        // execute() runs the request synchronously on the calling thread, since this method is not
        // suspend and the endpoint returns a Call. A radius of 10 is sent as "10mi".
        val response =
            api.fetchChargePoints(
                lat,
                lng,
                connectorTypeSlugs,
                radiusInMiles?.let { "${it}mi" },
                perPage,
                page
            ).execute()

        return if (response.isSuccessful) {
            try {
                response.body()
                    ?.let { body -> body.data?.map { it.toDomain() } ?: emptyList() }
                    .ifNullThenLogAndMapToError { "Missing required fields in the API response" }
            } catch (ex: Throwable) {
                Timber.d(ex, "mapping response")
                ApiResult.Failure(ex)
            }
        } else {
            val errorMessage =
                response.errorBody()?.string()?.let(ErrorBodyParser::parseErrorMessageFromJson)
            Timber.d("Error message: $errorMessage")
            response.toApiResult(errorMessage)
        }
    }

    override suspend fun searchSiteIdSpaces(
        location: String,
        lat: Double?,
        lng: Double?,
        radiusInMiles: Int?,
        perPage: Int?,
        page: Int?
    ): ApiResult<List<SpaceSearchResult>> {

        // The radius gets a miles suffix, so 5 becomes "5mi". A null radius stays null, and
        // Retrofit then leaves the parameter out, as it does for a null lat, lng, perPage or page.
        val radius = radiusInMiles?.let { "${it}mi" }

        val response = api.fetchSiteIdSpaces(location, lat, lng, radius, perPage, page)
        return if (response.isSuccessful) {
            try {
                response.body()
                    ?.let { body -> body.data?.map { it.toDomain() } ?: emptyList() }
                    .ifNullThenLogAndMapToError { "Missing required fields in the API response" }
            } catch (ex: Throwable) {
                Timber.d(ex, "mapping response")
                ApiResult.Failure(ex)
            }
        } else {
            val errorMessage =
                response.errorBody()?.string()?.let(ErrorBodyParser::parseErrorMessageFromJson)
            Timber.d("Error message: $errorMessage")
            response.toApiResult(errorMessage)
        }
    }

    override suspend fun searchSpacesByLatLng(
        rental: String,
        ltPlan: LtPlanType?,
        start: Long,
        end: Long?,
        lat: Double,
        lng: Double,
        siteId: String,
        radiusInMiles: Int,
        perPage: Int,
        page: Int
    ): ApiResult<List<SpaceSearchResult>> {

        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // concurrent callers. Locale.US keeps the digits ASCII whatever the device locale is, and
        // the offset comes from the formatter's default time zone.
        val spanDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US)
        // end is optional, and a null end leaves the end parameter out of the request.
        val endDate = end?.let { spanDateFormatter.format(DateUtils.toDate(it)) }
        // The plan is sent as its apiValue under season_plan, and a null plan omits that
        // parameter.
        val ltPlanType = ltPlan?.apiValue
        val startsAt = spanDateFormatter.format(DateUtils.toDate(start))

        // Here the radius is required and is always sent, so 3 becomes "3mi".
        val radius = "${radiusInMiles}mi"

        val response = api.fetchSpaces(
            rental, ltPlanType, startsAt, endDate, lat, lng, siteId, radius,
            perPage, page
        )
        return if (response.isSuccessful) {
            try {
                response.body()
                    ?.let { body -> body.data?.map { it.toDomain() } ?: emptyList() }
                    .ifNullThenLogAndMapToError { "Missing required fields in the API response" }
            } catch (ex: Throwable) {
                Timber.d(ex, "mapping response")
                ApiResult.Failure(ex)
            }
        } else {
            val errorMessage =
                response.errorBody()?.string()?.let(ErrorBodyParser::parseErrorMessageFromJson)
            Timber.d("Error message: $errorMessage")
            response.toApiResult(errorMessage)
        }
    }

    /**
     * Paths that begin with "/" resolve against the host of the Retrofit base URL and replace any
     * path it has. The two MPP endpoints give full URLs and ignore the base URL.
     */
    interface SearchService {

        @GET("/api/v2/ev/get-connector-types")
        suspend fun fetchEVConnectorTypes(): Response<ApiPagedData<ApiFetchedEVConnectorType>>

        @GET("https://api.mpp-host.example/mpp-locations/search/id")
        suspend fun fetchMppSpacesByPublicId(@Query("id") publicId: Int): Response<ApiData<List<ApiMppSearchResult>>>

        @GET("https://api.mpp-host.example/mpp-locations/search/geo")
        suspend fun fetchMppSpacesByLatLng(
            @Query("lat") lat: Double,
            @Query("long") lng: Double,
            @Query("radius") radius: Int?
        ): Response<ApiData<List<ApiMppSearchResult>>>

        /**
         * siteId is sent as location, and radius must already include its unit suffix when it
         * arrives.
         */
        @GET("/api/v2/search")
        suspend fun fetchSpaces(
            @Query("rental") rental: String,
            @Query("season_plan") ltPlan: String?,
            @Query("start") start: String,
            @Query("end") end: String?,
            @Query("lat") lat: Double,
            @Query("lng") lng: Double,
            @Query("location") siteId: String,
            @Query("radius") radius: String,
            @Query("per_page") perPage: Int,
            @Query("page") page: Int
        ):
            Response<ApiPagedData<ApiSearchResponseSpace>>

        /**
         * Retrofit repeats connector_types[] once for each list element, so ["a","b"] gives
         * connector_types[]=a&connector_types[]=b. An empty list sends no connector_types[]
         * parameter at all.
         */
        @GET("/api/v2/ev/charge-point-search")
        fun fetchChargePoints(
            @Query("lat") lat: Double,
            @Query("lng") lng: Double,
            @Query("connector_types[]") connectorTypes: List<String>,
            @Query("radius") radius: String?,
            @Query("per_page") perPage: Int?,
            @Query("page") page: Int?
        ):
            Call<ApiPagedData<ApiSearchResponseChargePoint>>

        /**
         * Every parameter except location is nullable, so a search can be made by location alone.
         */
        @GET("/api/v2/location-search")
        suspend fun fetchSiteIdSpaces(
            @Query("location") location: String,
            @Query("lat") lat: Double?,
            @Query("lng") lng: Double?,
            @Query("radius") radius: String?,
            @Query("per_page") perPage: Int?,
            @Query("page") page: Int?
        ): Response<ApiPagedData<ApiSearchResponseSpace>>
    }
}

// Wraps mapped data as a success, or logs and reports missing data when it is null.
private inline fun <T : Any> T?.ifNullThenLogAndMapToError(message: () -> String): ApiResult<T> =
    if (this != null) {
        ApiResult.Success(this)
    } else {
        // This is logged at error level, unlike the debug logging at the call sites. The message
        // lambda is inlined and runs only on this path.
        Timber.e("ApiDataError: ${message()}")
        ApiResult.MissingData()
    }

// Maps an unsuccessful response to the matching error result by its HTTP status code.
private inline fun <T> Response<*>.toApiResult(errorMessage: String?): ApiResult<T> =
    when (code()) {
        400 -> ApiResult.BadRequest()
        401 -> ApiResult.Unauthorized()
        404 -> ApiResult.NotFound(errorMessage)
        422 -> ApiResult.ValidationError(errorMessage ?: "")
        else -> ApiResult.HttpError(code(), errorMessage ?: message())
    }
