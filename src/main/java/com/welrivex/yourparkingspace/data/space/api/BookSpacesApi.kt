/*
 * Declares the Retrofit endpoints for checking availability, quoting, purchasing and editing
 * standard bookings, for ANPR and honesty sessions, and for MPP quotes and purchases. Each
 * method's path is appended to API_URL_CURRENT, and every call yields an ApiResponse wrapping a
 * domain model, a list of them, or Unit. Several methods share one endpoint and differ only in the
 * body type they serialize and the response type they parse. The server must therefore tell those
 * request kinds apart from the body alone.
 */
package com.welrivex.yourparkingspace.data.space.api

import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.models.AnprSessionRequest
import com.welrivex.yourparkingspace.data.space.api.models.ApplyCodeRequest
import com.welrivex.yourparkingspace.data.space.api.models.CardPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestNoPayment
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestPayment
import com.welrivex.yourparkingspace.data.space.api.models.EditBookingQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.HonestyRequest
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.MultiQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ReservationRequest
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.TokenPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.UpdateBookingRequestPayment
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.MppPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.UpdateMppPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.mpp.quote.MppExtensionQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.mpp.quote.MppQuoteRequest
import com.welrivex.yourparkingspace.domain.models.AnprSession
import com.welrivex.yourparkingspace.domain.models.Reservation
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchaseResponse
import com.welrivex.yourparkingspace.domain.models.mpp.quote.MppQuote
import com.welrivex.yourparkingspace.domain.models.purchase.PurchaseResponse
import com.welrivex.yourparkingspace.domain.models.quotes.LongTermQuote
import com.welrivex.yourparkingspace.domain.models.quotes.MultiQuote
import com.welrivex.yourparkingspace.domain.models.quotes.ReferralQuote
import com.welrivex.yourparkingspace.domain.models.quotes.ShortTermQuote
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.IOException

import kotlin.Unit

interface BookSpacesApi {
    /**
     * POSTs to check-availability, and the result is a list, so one request can return several
     * Reservation entries.
     */
    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "spaces/{spaceId}/check-availability")
    suspend fun reserveSpace(
        @Path("spaceId") spaceId: Long,
        @Body request: ReservationRequest
    ): ApiResponse<List<Reservation>>

    /**
     * Card and token purchases hit the same bookings?purchase=true URL; only the serialized body,
     * CardPurchaseRequest or TokenPurchaseRequest, differs.
     */
    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "spaces/{spaceId}/bookings?purchase=true")
    suspend fun purchaseSpaceWithCard(
        @Path("spaceId") spaceId: Long,
        @Body request: CardPurchaseRequest
    ): ApiResponse<PurchaseResponse>

    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "spaces/{spaceId}/bookings?purchase=true")
    suspend fun purchaseSpaceWithToken(
        @Path("spaceId") spaceId: Long,
        @Body request: TokenPurchaseRequest
    ): ApiResponse<PurchaseResponse>

    /**
     * Long-term, short-term and multi quotes all POST to quote?purchase=true. The body type picks
     * the quote kind and the declared return type decides how the reply is parsed, so pairing the
     * wrong request with a method would parse the reply into the wrong model.
     */
    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "spaces/{spaceId}/quote?purchase=true")
    suspend fun getLongTermQuote(
        @Path("spaceId") spaceId: Long,
        @Body request: LongTermQuoteRequest
    ): ApiResponse<LongTermQuote>

    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "spaces/{spaceId}/quote?purchase=true")
    suspend fun getShortTermQuote(
        @Path("spaceId") spaceId: Long,
        @Body request: ShortTermQuoteRequest
    ): ApiResponse<ShortTermQuote>

    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "spaces/{spaceId}/quote?purchase=true")
    suspend fun getMultiQuote(
        @Path("spaceId") spaceId: Long,
        @Body request: MultiQuoteRequest
    ): ApiResponse<MultiQuote>

    /**
     * Uses the same quote path but without purchase=true, sends an ApplyCodeRequest and parses the
     * reply as a ReferralQuote.
     */
    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "spaces/{spaceId}/quote")
    suspend fun getReferralQuote(
        @Path("spaceId") spaceId: Long,
        @Body request: ApplyCodeRequest
    ): ApiResponse<ReferralQuote>

    /**
     * The include list is fixed in the URL, so every call asks the server to embed ANPR vehicles,
     * purchase, extension quote, payment methods, default cashless tab, bookings and products in
     * the Booking.
     */
    @Throws(IOException::class)
    @GET(API_URL_CURRENT + "bookings/{bookingId}?include=anpr_vehicles,purchase,extension_quote,payment_methods,default_cashless_tab,bookings,products")
    fun getBookingDetails(
        @Path("bookingId") bookingId: Long,
    ): ApiResponse<Booking>

    /**
     * Quotes a change to an existing booking identified by bookingId and parses the reply as a
     * ShortTermQuote.
     */
    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "bookings/{bookingId}/quote")
    suspend fun getEditBookingQuote(
        @Path("bookingId") bookingId: Long,
        @Body request: EditBookingQuoteRequest
    ): ApiResponse<ShortTermQuote>

    /**
     * getAnprSession here and getHonestySession below use different paths and request bodies, but
     * both parse into AnprSession.
     */
    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "spaces/{spaceId}/anpr-sessions")
    suspend fun getAnprSession(
        @Path("spaceId") spaceId: Long,
        @Body request: AnprSessionRequest
    ): ApiResponse<AnprSession>

    /**
     * The three update calls share bookings/{bookingId}/update. Only this card variant adds
     * purchase=true and expects a PurchaseResponse, while the confirmation and no-payment variants
     * expect a Unit body.
     */
    @POST(API_URL_CURRENT + "bookings/{bookingId}/update?purchase=true")
    fun updateBookingWithCard(
        @Path("bookingId") bookingId: Long,
        @Body request: UpdateBookingRequestPayment
    ): ApiResponse<PurchaseResponse>

    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "bookings/{bookingId}/update")
    fun updateBookingOnPaymentConfirmation(
        @Path("bookingId") bookingId: Long,
        @Body request: ConfirmUpdateRequestPayment
    ): ApiResponse<Unit>

    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "bookings/{bookingId}/update")
    fun updateBookingWithNoPayment(
        @Path("bookingId") bookingId: Long,
        @Body request: ConfirmUpdateRequestNoPayment
    ): ApiResponse<Unit>

    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "spaces/{spaceId}/honesty")
    fun getHonestySession(
        @Path("spaceId") spaceId: Long,
        @Body request: HonestyRequest
    ): ApiResponse<AnprSession>

    /**
     * Standard and extension MPP quotes share mpp-spaces/quote; the extension adds
     * original_quote_id as a query parameter and sends its own request body.
     */
    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "mpp-spaces/quote")
    suspend fun getMppQuote(
        @Body request: MppQuoteRequest
    ): ApiResponse<MppQuote>

    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "mpp-spaces/quote")
    suspend fun getMppExtensionQuote(
        @Query("original_quote_id") originalQuoteId: String,
        @Body request: MppExtensionQuoteRequest
    ): ApiResponse<MppQuote>

    /**
     * Sends a PATCH to mpp-spaces/quote/{id}, with purchaseId filling the path.
     */
    @PATCH(API_URL_CURRENT + "mpp-spaces/quote/{id}")
    suspend fun updateMppPurchase(
        @Path("id") purchaseId: String,
        @Body request: UpdateMppPurchaseRequest
    ): ApiResponse<MppPurchaseResponse>

    /**
     * Purchases with an MppPurchaseRequest body and parses the same MppPurchaseResponse type that
     * updateMppPurchase returns.
     */
    @Throws(IOException::class)
    @POST(API_URL_CURRENT + "mpp-spaces/purchase")
    suspend fun purchaseMppSpace(
        @Body request: MppPurchaseRequest
    ): ApiResponse<MppPurchaseResponse>

}
