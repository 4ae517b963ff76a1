package com.welrivex.yourparkingspace.data.space.api

import com.welrivex.yourparkingspace.auth.data.api.di.HybridAuth
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.api.parseErrorMessage
import com.welrivex.yourparkingspace.data.models.ApiData
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiPostBookingProductQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiPostBookingProductQuoteResponse
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiProduct
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiProductPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiProductPurchaseResponse
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack.ApiFastTrackQuote
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack.ApiFastTrackQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack.ApiFastTrackUpdateRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack.ApiFastTrackUpdateResponse
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeCheckChangedTimeRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeQuote
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeTimeChangeResponse
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeUpdateRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeUpdateResponse
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber.ApiUberQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber.ApiUberRideQuote
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import java.util.Date
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import timber.log.Timber
import unnamed.formatDate

/**
 * Implements ProductsApi by delegating each call to ProductsService, built from the Retrofit
 * instance supplied under the HybridAuth qualifier.
 */
class ProductsApiImpl(
    @HybridAuth retrofit: Retrofit,
) : ProductsApi {
    /**
     * Retrofit builds this proxy from the annotations on ProductsService, and every method of the
     * class reuses it.
     */
    private val service = retrofit.create<ProductsService>()

    /**
     * The data list of the quote response is mapped element by element. An empty list still gives
     * Success with an empty list, and an exception thrown while mapping becomes ApiResponse.Error
     * inside toApiResponse.
     */
    override suspend fun getPostBookingProductQuotes(request: ApiPostBookingProductQuoteRequest) = service.getPostBookingProducts(request).toApiResponse {
        data.map { it.toDomain() }
    }

    override suspend fun getUberRideQuotes(request: ApiUberQuoteRequest) = service.getUberRideQuotes(request).toApiResponse {
        data.map { it.toDomain() }
    }

    override suspend fun getFastTrackQuotes(request: ApiFastTrackQuoteRequest) = service.getFastTrackQuotes(request).toApiResponse {
        data.map { it.toDomain() }
    }

    override suspend fun getLoungeQuotes(request: ApiAirportLoungeQuoteRequest) = service.getAirportLoungeQuotes(request).toApiResponse {
        data.map { it.toDomain() }
    }

    /**
     * The body is returned unchanged, so on a 2xx code the only failure left is an absent body,
     * which toApiResponse reports as ApiDataError.
     */
    override suspend fun checkChangedLoungeTime(request: ApiAirportLoungeCheckChangedTimeRequest) =
        service.checkChangedLoungeTime(request).toApiResponse { this }

    override suspend fun updateAirportLoungeBooking(bookingId: Long, productId: Int, request: ApiAirportLoungeUpdateRequest) =
        service.updateAirportLoungeBooking(bookingId, productId, request).toApiResponse { this }

    override suspend fun purchaseProductsWithCard(bookingId: Long, request: ApiProductPurchaseRequest.CardProductPurchaseRequest) = service.purchaseProductsWithCard(bookingId, request).toApiResponse {
        toDomain()
    }

    override suspend fun purchaseProductsWithToken(bookingId: Long, request: ApiProductPurchaseRequest.TokenProductPurchaseRequest) = service.purchaseProductsWithToken(bookingId, request).toApiResponse {
        toDomain()
    }

    /**
     * Turns domain-typed filters into the query values the search endpoint takes. Retrofit leaves
     * out any query parameter whose value is null, so each null filter is simply not sent. keys is
     * sent as one comma-joined value: ["a", "b"] becomes keys=a,b, and an empty list becomes null
     * so the parameter is dropped. Enums are sent as their value string, the start time goes
     * through formatDate, and include_global_products is always sent as 1 or 0.
     */
    override suspend fun searchForProducts(
        count: Int?,
        keys: List<String>,
        spaceId: Long?,
        excludedLocationId: Long?,
        purchaseStage: ProductPurchaseStage?,
        parkingType: ProductParkingType?,
        includeGlobalProducts: Boolean,
        parkingStartsAt: Date?,
        userId: String?,
        lat: Double?,
        lng: Double?,
        currencyCode: String?,
    ) = service.searchForProducts(
        count = count,
        keys = keys.takeIf { it.isNotEmpty() }?.joinToString(","),
        spaceId = spaceId,
        excludedLocationId = excludedLocationId,
        purchaseStage = purchaseStage?.value,
        parkingType = parkingType?.value,
        includeGlobalProducts = if (includeGlobalProducts) 1 else 0,
        parkingStartAt = parkingStartsAt?.formatDate(),
        userId = userId,
        lat = lat,
        lng = lng,
        currency = currencyCode,
    ).toApiResponse {
        data.map { it.toDomain() }
    }

    /**
     * Uses the same path template as updateAirportLoungeBooking; only the body and response types
     * differ, and the response is passed through unchanged.
     */
    override suspend fun updateFastTrackBooking(bookingId: Long, productId: Int, request: ApiFastTrackUpdateRequest) =
        service.updateFastTrackBooking(bookingId, productId, request).toApiResponse { this }

    /**
     * Every endpoint is declared with a full URL, which Retrofit uses in place of the instance's
     * base URL; two different hosts appear among them.
     */
    interface ProductsService {
        @POST("https://api.service.example/products/quote")
        suspend fun getPostBookingProducts(
            @Body request: ApiPostBookingProductQuoteRequest,
        ): Response<ApiPostBookingProductQuoteResponse>

        @POST("https://api.service.example/products/quote/park-and-go-uber")
        suspend fun getUberRideQuotes(
            @Body request: ApiUberQuoteRequest,
        ): Response<ApiData<List<ApiUberRideQuote>>>

        @POST("https://api.service.example/products/quote/fast-track-security")
        suspend fun getFastTrackQuotes(
            @Body request: ApiFastTrackQuoteRequest,
        ): Response<ApiData<List<ApiFastTrackQuote>>>

        @POST("https://api.service.example/products/quote/airport-lounge")
        suspend fun getAirportLoungeQuotes(
            @Body request: ApiAirportLoungeQuoteRequest,
        ): Response<ApiData<List<ApiAirportLoungeQuote>>>

        @POST("https://api.service.example/products/manageable-states")
        suspend fun checkChangedLoungeTime(
            @Body request: ApiAirportLoungeCheckChangedTimeRequest,
        ): Response<ApiAirportLoungeTimeChangeResponse>

        @POST("https://www.service.example/api/v2/me/tenant/bookings/{booking_id}/products/{product_id}")
        suspend fun updateAirportLoungeBooking(
            @Path("booking_id") bookingId: Long,
            @Path("product_id") productId: Int,
            @Body request: ApiAirportLoungeUpdateRequest,
        ): Response<ApiAirportLoungeUpdateResponse>

        @POST("https://www.service.example/api/v2/me/tenant/bookings/{booking_id}/products")
        suspend fun purchaseProductsWithCard(
            @Path("booking_id") bookingId: Long,
            @Body request: ApiProductPurchaseRequest.CardProductPurchaseRequest,
        ): Response<ApiProductPurchaseResponse>

        @POST("https://www.service.example/api/v2/me/tenant/bookings/{booking_id}/products")
        suspend fun purchaseProductsWithToken(
            @Path("booking_id") bookingId: Long,
            @Body request: ApiProductPurchaseRequest.TokenProductPurchaseRequest,
        ): Response<ApiProductPurchaseResponse>

        @POST("https://www.service.example/api/v2/me/tenant/bookings/{booking_id}/products/{product_id}")
        suspend fun updateFastTrackBooking(
            @Path("booking_id") bookingId: Long,
            @Path("product_id") productId: Int,
            @Body request: ApiFastTrackUpdateRequest,
        ): Response<ApiFastTrackUpdateResponse>

        @GET("https://api.service.example/products/search")
        @JvmSuppressWildcards
        suspend fun searchForProducts(
            @Query("count") count: Int?,
            @Query("keys") keys: String?,
            @Query("location_id") spaceId: Long?,
            @Query("excluded_location_id") excludedLocationId: Long?,
            @Query("purchase_stage") purchaseStage: String?,
            @Query("parking_type") parkingType: String?,
            @Query("include_global_products") includeGlobalProducts: Int?,
            @Query("parking_session_starts_at") parkingStartAt: String?,
            @Query("user_id") userId: String?,
            @Query("latitude") lat: Double?,
            @Query("longitude") lng: Double?,
            @Query("currency") currency: String?,
        ): Response<ApiData<List<ApiProduct>>>
    }
}

// Maps a Retrofit response to an ApiResponse, converting a successful body with [mapper]
// and translating 401/404/422 and other error codes.
private inline fun <T, R : Any> Response<T>.toApiResponse(mapper: T.() -> R?): ApiResponse<R> {
    // On a 2xx code the mapper runs inside runCatching, so any exception it throws becomes
    // ApiResponse.Error instead of reaching the caller.
    if (isSuccessful) {
        return runCatching<ApiResponse<R>> {
            // A null body skips the mapper entirely, and a mapper that returns null is handled the
            // same way; both end in ApiDataError.
            val data = body()?.mapper()
            if (data != null) {
                ApiResponse.Success(data)
            } else {
                Timber.e("ApiDataError: Missing required fields in the API response")
                ApiResponse.ApiDataError()
            }
        }.getOrElse { error ->
            Timber.e(error, "mapping response")
            ApiResponse.Error(error)
        }
    }
    // The error body is read once, before branching, so every error branch shares the parsed
    // message. For 401 it is read but not used.
    val errorMessage = errorBody()?.string()?.let { parseErrorMessage(it) }
    // Only 401, 404 and 422 get their own result types. Any other code falls through to HttpError:
    // a 500 with no error body, for example, becomes HttpError(500, message()) carrying the HTTP
    // status text.
    return when (code()) {
        401 -> ApiResponse.Unauthenticated()
        404 -> ApiResponse.ResourceNotFound(errorMessage)
        // A 422 whose message cannot be parsed still yields ResourceConflict, with an empty string
        // as its message.
        422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
        else -> ApiResponse.HttpError(code(), errorMessage ?: message())
    }
}
