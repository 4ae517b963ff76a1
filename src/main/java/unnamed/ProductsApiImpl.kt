/*
 * Turns calls for add-on products (searches, quotes, purchases and booking updates) into HTTP
 * requests through a Retrofit-generated service. Results come back as ApiResult values. Each
 * public method follows the same three steps: call the nested ProductsApiService, and on a 2xx
 * response map the body to domain models or pass it through as is, and otherwise parse the error
 * body and choose an ApiResult case by status code. The service is created once per instance and
 * holds no other state, so the methods can be called in any order. The endpoints use two kinds of
 * URL: absolute URLs for search and quotes, and paths relative to the Retrofit base URL for
 * booking changes and purchases.
 */
package unnamed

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
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack.FastTrackQuote
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeQuote
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote
import com.welrivex.yourparkingspace.domain.models.purchase.ProductPurchaseResponse
import com.welrivex.yourparkingspace.domain.models.quotes.ProductVariantQuote

import java.util.Date

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import timber.log.Timber

/**
 * Implements AncillaryProductsApi on top of the given Retrofit instance, which supplies the base
 * URL, the converters and the HTTP client.
 */
class ProductsApiImpl(
    retrofit: Retrofit
) : AncillaryProductsApi {

    /**
     * Retrofit builds a proxy for the interface here, once per ProductsApiImpl. Annotated paths
     * without a scheme resolve against the Retrofit base URL, and full URLs in the annotations
     * replace that base URL.
     */
    val service: ProductsApiService = retrofit.create(ProductsApiService::class.java)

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
        currencyCode: String?
    ): ApiResult<List<Product>> {
        // keys are sent as one comma-separated value, so ["a", "b"] becomes "a,b". An empty list
        // becomes null so the parameter is left out instead of being sent empty. The enums are
        // sent as their value strings, and parkingStartsAt goes through formatDate, or is left out
        // when null.
        val response = service.searchForProducts(
            count = count,
            keys = if (keys.isEmpty()) null else keys.joinToString(","),
            spaceId = spaceId,
            excludedLocationId = excludedLocationId,
            purchaseStage = purchaseStage?.value,
            parkingType = parkingType?.value,
            // The API expects the flag as 0 or 1
            includeGlobalProducts = if (includeGlobalProducts) 1 else 0,
            parkingStartAt = if (parkingStartsAt != null) formatDate(parkingStartsAt) else null,
            userId = userId,
            lat = lat,
            lng = lng,
            currency = currencyCode
        )

        // isSuccessful is true only for status codes 200 to 299. Every other code goes to the
        // error branch, which turns it into an ApiResult instead of throwing.
        return if (response.isSuccessful) {
            try {
                // The result is null when either the body or its data list is missing, and that
                // case becomes ApiResult.Empty. An empty list is not null, so it still produces
                // Success(emptyList()).
                val data = response.body()?.data?.map { it.toDomain() }

                if (data != null) ApiResult.Success(data)
                else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (t: Throwable) {
                Timber.d(t, "mapping response")
                ApiResult.Failure(t)
            }
        } else {
            // The error body can be read only once, so its text is taken here and passed to
            // ErrorBodyParser.parse. If there is no error body, message stays null.
            var message: String? = null

            response.errorBody()?.string()?.also {
                message = ErrorBodyParser.parse(it)
            }

            Timber.d("Error message: $message")

            // The status code picks the result. For example, a 422 whose body gives no message
            // yields UnprocessableEntity(""). A 503 whose body gives no message yields
            // HttpError(503, reason phrase), with the reason phrase taken from response.message().
            // Only the 404, 422 and fallback cases carry the parsed message.
            when (response.code()) {
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(message)
                400 -> ApiResult.BadRequest()
                422 -> ApiResult.UnprocessableEntity(message ?: "")
                else -> ApiResult.HttpError(response.code(), message ?: response.message())
            }
        }
    }

    /**
     * Posts the quote request as JSON and maps each item of the data list to FastTrackQuote.
     * Success, empty and error handling are the same as in searchForProducts.
     */
    override suspend fun getFastTrackQuotes(request: ApiFastTrackQuoteRequest): ApiResult<List<FastTrackQuote>> {
        val response = service.getFastTrackQuotes(request)

        return if (response.isSuccessful) {
            try {
                // If either the body or its data is null, the call returns Empty. An exception
                // thrown while converting the items returns Failure instead.
                val data = response.body()?.data?.map { it.toDomain() }

                if (data != null) ApiResult.Success(data)
                else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (t: Throwable) {
                Timber.d(t, "mapping response")
                ApiResult.Failure(t)
            }
        } else {
            var message: String? = null

            response.errorBody()?.string()?.also {
                message = ErrorBodyParser.parse(it)
            }

            Timber.d("Error message: $message")

            when (response.code()) {
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(message)
                400 -> ApiResult.BadRequest()
                422 -> ApiResult.UnprocessableEntity(message ?: "")
                else -> ApiResult.HttpError(response.code(), message ?: response.message())
            }
        }
    }

    /**
     * The response type is ApiPostBookingProductQuoteResponse instead of the generic ApiData
     * wrapper, but it also exposes a data list. Each item is mapped to ProductVariantQuote.
     */
    override suspend fun getPostBookingProductQuotes(request: ApiPostBookingProductQuoteRequest): ApiResult<List<ProductVariantQuote>> {
        val response = service.getPostBookingProductQuotes(request)

        return if (response.isSuccessful) {
            try {
                // This call needs both the response body and its data list to be present before it
                // can return Success.
                val data = response.body()?.data?.map { it.toDomain() }

                if (data != null) ApiResult.Success(data)
                else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (t: Throwable) {
                Timber.d(t, "mapping response")
                ApiResult.Failure(t)
            }
        } else {
            var message: String? = null

            response.errorBody()?.string()?.also {
                message = ErrorBodyParser.parse(it)
            }

            Timber.d("Error message: $message")

            when (response.code()) {
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(message)
                400 -> ApiResult.BadRequest()
                422 -> ApiResult.UnprocessableEntity(message ?: "")
                else -> ApiResult.HttpError(response.code(), message ?: response.message())
            }
        }
    }

    /**
     * Returns the raw ApiFastTrackUpdateResponse without mapping it to a domain model. The try
     * block therefore only guards the null check, and the result is Empty only when the body is
     * missing.
     */
    override suspend fun updateFastTrackBooking(
        bookingId: Long,
        productId: Int,
        request: ApiFastTrackUpdateRequest
    ): ApiResult<ApiFastTrackUpdateResponse> {
        // This uses the same relative path template as updateAirportLoungeBooking. The two calls
        // differ only in the type of the JSON body.
        val response = service.updateFastTrackBooking(bookingId, productId, request)

        return if (response.isSuccessful) {
            try {
                val data = response.body()

                if (data != null) ApiResult.Success(data)
                else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (t: Throwable) {
                Timber.d(t, "mapping response")
                ApiResult.Failure(t)
            }
        } else {
            var message: String? = null

            response.errorBody()?.string()?.also {
                message = ErrorBodyParser.parse(it)
            }

            Timber.d("Error message: $message")

            when (response.code()) {
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(message)
                400 -> ApiResult.BadRequest()
                422 -> ApiResult.UnprocessableEntity(message ?: "")
                else -> ApiResult.HttpError(response.code(), message ?: response.message())
            }
        }
    }

    /**
     * Pays for products on an existing booking, with the booking id placed in the path. The whole
     * response body is mapped to ProductPurchaseResponse, and an exception from that mapping
     * returns Failure.
     */
    override suspend fun purchaseProductsWithCard(
        bookingId: Long,
        request: ApiProductPurchaseRequest.CardProductPurchaseRequest
    ): ApiResult<ProductPurchaseResponse> {
        val response = service.purchaseProductsWithCard(bookingId, request)

        return if (response.isSuccessful) {
            try {
                // A missing body gives null and therefore Empty. A body that is present but cannot
                // be mapped goes to the catch block.
                val data = response.body()?.toDomain()

                if (data != null) ApiResult.Success(data)
                else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (t: Throwable) {
                Timber.d(t, "mapping response")
                ApiResult.Failure(t)
            }
        } else {
            var message: String? = null

            response.errorBody()?.string()?.also {
                message = ErrorBodyParser.parse(it)
            }

            Timber.d("Error message: $message")

            when (response.code()) {
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(message)
                400 -> ApiResult.BadRequest()
                422 -> ApiResult.UnprocessableEntity(message ?: "")
                else -> ApiResult.HttpError(response.code(), message ?: response.message())
            }
        }
    }

    /**
     * Sends the lounge update to the booking-product path and returns the API response model
     * unchanged. Error codes are handled the same way as in every other call here.
     */
    override suspend fun updateAirportLoungeBooking(
        bookingId: Long,
        productId: Int,
        request: ApiAirportLoungeUpdateRequest
    ): ApiResult<ApiAirportLoungeUpdateResponse> {
        val response = service.updateAirportLoungeBooking(bookingId, productId, request)

        return if (response.isSuccessful) {
            try {
                // The body is passed through as it is, so Success wraps the API model and not a
                // domain type.
                val data = response.body()

                if (data != null) ApiResult.Success(data)
                else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (t: Throwable) {
                Timber.d(t, "mapping response")
                ApiResult.Failure(t)
            }
        } else {
            var message: String? = null

            response.errorBody()?.string()?.also {
                message = ErrorBodyParser.parse(it)
            }

            Timber.d("Error message: $message")

            when (response.code()) {
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(message)
                400 -> ApiResult.BadRequest()
                422 -> ApiResult.UnprocessableEntity(message ?: "")
                else -> ApiResult.HttpError(response.code(), message ?: response.message())
            }
        }
    }

    /**
     * Sends the request to the same endpoint as purchaseProductsWithCard, with a token-based
     * request body instead of card details. The response is mapped the same way.
     */
    override suspend fun purchaseProductsWithToken(
        bookingId: Long,
        request: ApiProductPurchaseRequest.TokenProductPurchaseRequest
    ): ApiResult<ProductPurchaseResponse> {
        val response = service.purchaseProductsWithToken(bookingId, request)

        return if (response.isSuccessful) {
            try {
                val data = response.body()?.toDomain()

                if (data != null) ApiResult.Success(data)
                else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (t: Throwable) {
                Timber.d(t, "mapping response")
                ApiResult.Failure(t)
            }
        } else {
            var message: String? = null

            response.errorBody()?.string()?.also {
                message = ErrorBodyParser.parse(it)
            }

            Timber.d("Error message: $message")

            when (response.code()) {
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(message)
                400 -> ApiResult.BadRequest()
                422 -> ApiResult.UnprocessableEntity(message ?: "")
                else -> ApiResult.HttpError(response.code(), message ?: response.message())
            }
        }
    }

    /**
     * Requests lounge quotes and maps each returned item to AirportLoungeQuote. A response without
     * a data list gives Empty instead of an empty Success.
     */
    override suspend fun getAirportLoungeQuotes(request: ApiAirportLoungeQuoteRequest): ApiResult<List<AirportLoungeQuote>> {
        val response = service.getAirportLoungeQuotes(request)

        return if (response.isSuccessful) {
            try {
                val data = response.body()?.data?.map { it.toDomain() }

                if (data != null) ApiResult.Success(data)
                else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (t: Throwable) {
                Timber.d(t, "mapping response")
                ApiResult.Failure(t)
            }
        } else {
            var message: String? = null

            response.errorBody()?.string()?.also {
                message = ErrorBodyParser.parse(it)
            }

            Timber.d("Error message: $message")

            when (response.code()) {
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(message)
                400 -> ApiResult.BadRequest()
                422 -> ApiResult.UnprocessableEntity(message ?: "")
                else -> ApiResult.HttpError(response.code(), message ?: response.message())
            }
        }
    }

    /**
     * Requests ride quotes and maps each returned item to UberRideQuote. Status codes are handled
     * the same way as in the other quote calls.
     */
    override suspend fun getUberRideQuotes(request: ApiUberQuoteRequest): ApiResult<List<UberRideQuote>> {
        val response = service.getUberRideQuotes(request)

        return if (response.isSuccessful) {
            try {
                val data = response.body()?.data?.map { it.toDomain() }

                if (data != null) ApiResult.Success(data)
                else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (t: Throwable) {
                Timber.d(t, "mapping response")
                ApiResult.Failure(t)
            }
        } else {
            var message: String? = null

            response.errorBody()?.string()?.also {
                message = ErrorBodyParser.parse(it)
            }

            Timber.d("Error message: $message")

            when (response.code()) {
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(message)
                400 -> ApiResult.BadRequest()
                422 -> ApiResult.UnprocessableEntity(message ?: "")
                else -> ApiResult.HttpError(response.code(), message ?: response.message())
            }
        }
    }

    /**
     * Posts the changed-time request and returns ApiAirportLoungeTimeChangeResponse without
     * mapping it to a domain type. Success depends only on the body being present.
     */
    override suspend fun checkChangedLoungeTime(request: ApiAirportLoungeCheckChangedTimeRequest): ApiResult<ApiAirportLoungeTimeChangeResponse> {
        val response = service.checkChangedLoungeTime(request)

        return if (response.isSuccessful) {
            try {
                // A body that is present always gives Success, because nothing in this step can
                // throw.
                val data = response.body()

                if (data != null) ApiResult.Success(data)
                else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (t: Throwable) {
                Timber.d(t, "mapping response")
                ApiResult.Failure(t)
            }
        } else {
            // The error text is parsed in the same way as everywhere else, so a 404 here becomes
            // NotFound carrying whatever ErrorBodyParser.parse returned.
            var message: String? = null

            response.errorBody()?.string()?.also {
                message = ErrorBodyParser.parse(it)
            }

            Timber.d("Error message: $message")

            when (response.code()) {
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(message)
                400 -> ApiResult.BadRequest()
                422 -> ApiResult.UnprocessableEntity(message ?: "")
                else -> ApiResult.HttpError(response.code(), message ?: response.message())
            }
        }
    }

    /**
     * Retrofit declaration that the constructor-created proxy implements. Every method is a
     * suspend function returning Response<T>, so non-2xx replies arrive as values with an error
     * body instead of exceptions, which the implementation methods above depend on.
     */
    interface ProductsApiService {

        /**
         * A full URL here means this request ignores the Retrofit base URL. Each nullable argument
         * becomes a query parameter only when it is not null.
         */
        @GET("https://api.company.example/products/search")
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
            @Query("currency") currency: String?
        ): Response<ApiData<List<ApiProduct>>>

        /**
         * The request object is serialized as the JSON body by the converter configured on the
         * Retrofit instance.
         */
        @POST("https://api.company.example/products/quote/fast-track-security")
        suspend fun getFastTrackQuotes(
            @Body request: ApiFastTrackQuoteRequest
        ): Response<ApiData<List<ApiFastTrackQuote>>>

        /**
         * Unlike the other quote endpoints, this one returns its own response type instead of
         * ApiData.
         */
        @POST("https://api.company.example/products/quote")
        suspend fun getPostBookingProductQuotes(
            @Body request: ApiPostBookingProductQuoteRequest
        ): Response<ApiPostBookingProductQuoteResponse>

        /**
         * The booking id and product id are placed into the relative path, which is resolved
         * against the base URL.
         */
        @POST("api/v2/me/tenant/bookings/{booking_id}/products/{product_id}")
        suspend fun updateFastTrackBooking(
            @Path("booking_id") bookingId: Long,
            @Path("product_id") productId: Int,
            @Body request: ApiFastTrackUpdateRequest
        ): Response<ApiFastTrackUpdateResponse>

        /**
         * The card and token purchase methods point at this same path. Each declares its own body
         * type, so the converter serializes the matching request class.
         */
        @POST("api/v2/me/tenant/bookings/{booking_id}/products")
        suspend fun purchaseProductsWithCard(
            @Path("booking_id") bookingId: Long,
            @Body request: ApiProductPurchaseRequest.CardProductPurchaseRequest
        ): Response<ApiProductPurchaseResponse>

        /**
         * Same path template as updateFastTrackBooking, with a lounge-specific request and
         * response type.
         */
        @POST("api/v2/me/tenant/bookings/{booking_id}/products/{product_id}")
        suspend fun updateAirportLoungeBooking(
            @Path("booking_id") bookingId: Long,
            @Path("product_id") productId: Int,
            @Body request: ApiAirportLoungeUpdateRequest
        ): Response<ApiAirportLoungeUpdateResponse>

        /**
         * Token-based purchase on the booking products path. The response type is the same as for
         * the card purchase.
         */
        @POST("api/v2/me/tenant/bookings/{booking_id}/products")
        suspend fun purchaseProductsWithToken(
            @Path("booking_id") bookingId: Long,
            @Body request: ApiProductPurchaseRequest.TokenProductPurchaseRequest
        ): Response<ApiProductPurchaseResponse>

        /**
         * Absolute quote endpoint for lounges. The reply is wrapped in ApiData with a list of
         * lounge quotes.
         */
        @POST("https://api.company.example/products/quote/airport-lounge")
        suspend fun getAirportLoungeQuotes(
            @Body request: ApiAirportLoungeQuoteRequest
        ): Response<ApiData<List<ApiAirportLoungeQuote>>>

        /**
         * Absolute quote endpoint for rides. The reply is wrapped in ApiData.
         */
        @POST("https://api.company.example/products/quote/park-and-go-uber")
        suspend fun getUberRideQuotes(
            @Body request: ApiUberQuoteRequest
        ): Response<ApiData<List<ApiUberRideQuote>>>

        /**
         * Posts to the absolute manageable-states endpoint, which is named differently from the
         * method. The reply is decoded straight into the time-change response type.
         */
        @POST("https://api.company.example/products/manageable-states")
        suspend fun checkChangedLoungeTime(
            @Body request: ApiAirportLoungeCheckChangedTimeRequest
        ): Response<ApiAirportLoungeTimeChangeResponse>
    }
}
