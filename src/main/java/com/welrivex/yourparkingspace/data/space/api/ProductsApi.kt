/*
 * Declares the requests for add-on products around a booking: post-booking product quotes and
 * searches, fast-track and airport-lounge quotes and changes, Uber ride quotes and the purchase of
 * extras against a booking. Retrofit maps the annotated methods onto paths under API_URL_CURRENT.
 * The four unannotated methods carry no HTTP mapping and are left to the implementing class. Every
 * method is a suspend function returning an ApiResponse.
 */
package com.welrivex.yourparkingspace.data.space.api

import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiPostBookingProductQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.ApiProductPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack.ApiFastTrackQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack.ApiFastTrackUpdateRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack.ApiFastTrackUpdateResponse
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeCheckChangedTimeRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeTimeChangeResponse
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeUpdateRequest
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges.ApiAirportLoungeUpdateResponse
import com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber.ApiUberQuoteRequest
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.Product
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductParkingType
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.ProductPurchaseStage
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack.FastTrackQuote
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeQuote
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote
import com.welrivex.yourparkingspace.domain.models.purchase.ProductPurchaseResponse
import com.welrivex.yourparkingspace.domain.models.quotes.ProductVariantQuote
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.IOException

import java.util.Date

interface ProductsApi {

    /**
     * POSTs to products/search, the same path that searchForProducts reads with GET; the HTTP
     * method and the body distinguish the two.
     */
    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "products/search")
    suspend fun getPostBookingProductQuotes(
        @Body request: ApiPostBookingProductQuoteRequest
    ): ApiResponse<List<ProductVariantQuote>>

    /**
     * The following four methods carry no HTTP annotation, so Retrofit cannot build a request for
     * them; ProductsApiImpl, which SpaceModule binds to this interface, has to supply them.
     */
    suspend fun getFastTrackQuotes(request: ApiFastTrackQuoteRequest): ApiResponse<List<FastTrackQuote>>

    suspend fun getLoungeQuotes(request: ApiAirportLoungeQuoteRequest): ApiResponse<List<AirportLoungeQuote>>

    suspend fun checkChangedLoungeTime(request: ApiAirportLoungeCheckChangedTimeRequest): ApiResponse<ApiAirportLoungeTimeChangeResponse>

    /**
     * Takes the booking and product ids as plain arguments rather than path parameters, unlike
     * updateFastTrackBooking below.
     */
    suspend fun updateAirportLoungeBooking(bookingId: Long, productId: Int, request: ApiAirportLoungeUpdateRequest): ApiResponse<ApiAirportLoungeUpdateResponse>

    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "uber/quote")
    suspend fun getUberRideQuotes(
        @Body request: ApiUberQuoteRequest
    ): ApiResponse<List<UberRideQuote>>

    /**
     * Card and token purchases of extras share bookings/{bookingId}/purchase-extras and differ
     * only in the nested ApiProductPurchaseRequest subtype sent as the body.
     */
    @POST(API_URL_CURRENT + "bookings/{bookingId}/purchase-extras")
    suspend fun purchaseProductsWithCard(
        @Path("bookingId") bookingId: Long,
        @Body request: ApiProductPurchaseRequest.CardProductPurchaseRequest
    ): ApiResponse<ProductPurchaseResponse>

    @POST(API_URL_CURRENT + "bookings/{bookingId}/purchase-extras")
    suspend fun purchaseProductsWithToken(
        @Path("bookingId") bookingId: Long,
        @Body request: ApiProductPurchaseRequest.TokenProductPurchaseRequest
    ): ApiResponse<ProductPurchaseResponse>

    @Throws(IOException::class)
    @GET(API_URL_CURRENT + "products/search")
    suspend fun searchForProducts(
        @Query("page") count: Int?,
        @Query("keys[]") keys: List<String>,
        @Query("around_space") spaceId: Long?,
        @Query("exclude_space") excludedLocationId: Long?,
        @Query("purchase_stage") purchaseStage: ProductPurchaseStage?,
        @Query("parking_type") parkingType: ProductParkingType?,
        @Query("include_global") includeGlobalProducts: Boolean,
        @Query("starts_at") parkingStartsAt: Date?,
        @Query("uid") userId: String?,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("currency") currencyCode: String?
    ): ApiResponse<List<Product>>

    /**
     * POSTs the fast-track change under me/tenant, with the booking and product ids placed in the
     * path.
     */
    @POST(API_URL_CURRENT + "me/tenant/bookings/{booking_id}/products/{product_id}")
    suspend fun updateFastTrackBooking(
        @Path("booking_id") bookingId: Long,
        @Path("product_id") productId: Int,
        @Body request: ApiFastTrackUpdateRequest
    ): ApiResponse<ApiFastTrackUpdateResponse>
}
