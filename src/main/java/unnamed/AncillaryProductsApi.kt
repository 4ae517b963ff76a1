/*
 * Declares suspending calls that quote, search for, update and buy extra products tied to a
 * parking booking: lounges, fast track, Uber rides and generic post-booking variants. Every call
 * returns an ApiResult, so callers must unwrap a success or failure instead of using the value
 * directly. Quote calls take a single request object. Update and purchase calls take a bookingId
 * next to the body, and update calls also take a productId. Some results are domain models and
 * others are raw Api response models.
 */
package unnamed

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
import java.util.Date

interface AncillaryProductsApi {
    suspend fun getPostBookingQuotes(
        apiPostBookingProductQuoteRequest: ApiPostBookingProductQuoteRequest
    ): ApiResult<List<ProductVariantQuote>>

    /**
     * Nullable parameters (count, spaceId, excludedLocationId, userId, lat, lng, currencyCode) are
     * optional. keys, purchaseStage, parkingType, includeGlobalProducts and parkingStartsAt must
     * always be given.
     */
    suspend fun searchProducts(
        count: Int?,
        keys: List<String>,
        spaceId: Long?,
        excludedLocationId: Long?,
        purchaseStage: ProductPurchaseStage,
        parkingType: ProductParkingType,
        includeGlobalProducts: Boolean,
        parkingStartsAt: Date,
        userId: String?,
        lat: Double?,
        lng: Double?,
        currencyCode: String?
    ): ApiResult<List<Product>>

    suspend fun getLoungeQuotes(
        loungeQuoteRequest: ApiAirportLoungeQuoteRequest
    ): ApiResult<List<AirportLoungeQuote>>

    /**
     * Returns the Api response model rather than a domain type, so the caller maps it itself.
     */
    suspend fun checkLoungeTimeChange(
        loungeTimeChangeRequest: ApiAirportLoungeCheckChangedTimeRequest
    ): ApiResult<ApiAirportLoungeTimeChangeResponse>

    /**
     * bookingId is a Long and productId an Int, and Kotlin does not convert between them
     * implicitly. Passing the two ids in swapped order fails to compile instead of silently
     * sending wrong values.
     */
    suspend fun updateLoungeBooking(
        bookingId: Long,
        productId: Int,
        loungeUpdateRequest: ApiAirportLoungeUpdateRequest
    ): ApiResult<ApiAirportLoungeUpdateResponse>

    suspend fun getFastTrackQuotes(
        fastTrackQuoteRequest: ApiFastTrackQuoteRequest
    ): ApiResult<List<FastTrackQuote>>

    /**
     * Same shape as updateLoungeBooking, using the fast-track request and response types.
     */
    suspend fun updateFastTrackBooking(
        bookingId: Long,
        productId: Int,
        fastTrackUpdateRequest: ApiFastTrackUpdateRequest
    ): ApiResult<ApiFastTrackUpdateResponse>

    /**
     * Token and card purchases are separate calls, each taking its own subtype of
     * ApiProductPurchaseRequest. Both return the same ProductPurchaseResponse.
     */
    suspend fun purchaseProductWithToken(
        bookingId: Long,
        data: ApiProductPurchaseRequest.TokenProductPurchaseRequest
    ): ApiResult<ProductPurchaseResponse>

    suspend fun purchaseProductWithCard(
        bookingId: Long,
        data: ApiProductPurchaseRequest.CardProductPurchaseRequest
    ): ApiResult<ProductPurchaseResponse>

    /**
     * Unlike the lounge and fast-track updates, Uber has only a quote call here.
     */
    suspend fun getUberQuotes(
        uberQuoteRequest: ApiUberQuoteRequest
    ): ApiResult<List<UberRideQuote>>
}
