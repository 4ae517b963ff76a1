/*
 * Turns the booking, quoting, purchase, reservation and booking-update HTTP calls into ApiResponse
 * results that carry domain models. BookSpacesApiImpl builds one Retrofit service from the
 * injected HybridAuth-qualified Retrofit instance, and each public method calls one endpoint of
 * it. Most methods send a successful response through mapResponseBodyTo or mapResponseBodyDataTo,
 * and an unsuccessful one through toErrorResponse. Some methods block on Call.execute() while
 * others are suspend calls returning Response. The purchase and reserve methods pick a single or
 * multi endpoint from whether request.reservations has entries.
 */
package com.welrivex.yourparkingspace.data.space.api

import com.welrivex.yourparkingspace.auth.data.api.di.HybridAuth
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.api.parseErrorMessage
import com.welrivex.yourparkingspace.data.models.ApiData
import com.welrivex.yourparkingspace.data.space.api.models.AnprSessionRequest
import com.welrivex.yourparkingspace.data.space.api.models.ApiAnprSession
import com.welrivex.yourparkingspace.data.space.api.models.ApiBooking
import com.welrivex.yourparkingspace.data.space.api.models.ApiPurchaseResponse
import com.welrivex.yourparkingspace.data.space.api.models.ApiPurchasesResponse
import com.welrivex.yourparkingspace.data.space.api.models.ApiReferralQuote
import com.welrivex.yourparkingspace.data.space.api.models.ApiReserveResponse
import com.welrivex.yourparkingspace.data.space.api.models.ApiReserveResponse.Companion.toDomain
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
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.ApiMppPurchaseResponse
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.MppPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase.UpdateMppPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.mpp.quote.ApiMppQuote
import com.welrivex.yourparkingspace.data.space.api.models.mpp.quote.MppExtensionQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.mpp.quote.MppQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.quote.ApiLongTermQuote
import com.welrivex.yourparkingspace.data.space.api.models.quote.ApiMultiQuotes
import com.welrivex.yourparkingspace.data.space.api.models.quote.ApiShortTermQuote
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
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import timber.log.Timber

/**
 * Relative endpoint paths resolve against the base URL of the injected Retrofit instance.
 * Endpoints declared with a full URL bypass that base URL but still use the same instance's client
 * and converters.
 */
class BookSpacesApiImpl(
    @HybridAuth private val retrofit: Retrofit
) : BookSpacesApi {

    /**
     * Retrofit.create builds the proxy once per instance, and every method shares it. It holds no
     * per-call state.
     */
    private val service = retrofit.create(BookSpacesService::class.java)

    /**
     * Synchronous: execute() blocks the calling thread until the response arrives, so callers must
     * run it off the main thread. A network IOException from execute() is not caught here and
     * reaches the caller.
     */
    override fun getBookingDetails(
        bookingId: Long
    ): ApiResponse<Booking> = service.getBookingDetails(bookingId).execute().let { res ->
        if (res.isSuccessful) {
            res.mapResponseBodyDataTo {
                it.toDomain()
            }
        } else {
            res.toErrorResponse()
        }
    }

    /**
     * Also blocking through execute(). The body is the bare ApiAnprSession with no ApiData
     * wrapper, so it uses mapResponseBodyTo.
     */
    override fun getHonestySession(
        spaceId: Long,
        request: HonestyRequest
    ): ApiResponse<AnprSession> = service.getHonestySession(spaceId, request).execute().let { res ->
        if(res.isSuccessful) {
            res.mapResponseBodyTo { it.toDomain() }
        } else {
            res.toErrorResponse()
        }
    }

    /**
     * A suspend Retrofit function returning Response hands back HTTP error statuses as a Response
     * instead of throwing, so isSuccessful decides the branch. Network failures still throw out of
     * this method.
     */
    override suspend fun getAnprSession(spaceId: Long, request: AnprSessionRequest): ApiResponse<AnprSession> = service.getAnprSession(spaceId, request).let {res ->
        if(res.isSuccessful) {
            res.mapResponseBodyTo { it.toDomain() }
        } else {
            res.toErrorResponse()
        }
    }

    /**
     * Uses the same ApiShortTermQuote body type as getShortTermQuote, so an edit quote yields a
     * ShortTermQuote.
     */
    override suspend fun getEditBookingQuote(bookingId: Long, request: EditBookingQuoteRequest): ApiResponse<ShortTermQuote> = service.getEditBookingQuote(bookingId, request).let {
        if(it.isSuccessful) {
            it.mapResponseBodyDataTo { data -> data.toDomain() }
        } else {
            it.toErrorResponse()
        }
    }

    /**
     * Posts to the same URL as getShortTermQuote. Only the request type and the parsed body type
     * differ, so the server must answer in the shape that matches the request sent.
     */
    override suspend fun getLongTermQuote(spaceId: Long, request: LongTermQuoteRequest): ApiResponse<LongTermQuote> = service.getLongTermQuote(spaceId, request).let {
        if(it.isSuccessful) {
            it.mapResponseBodyDataTo { data -> data.toDomain() }
        } else {
            it.toErrorResponse()
        }
    }

    /**
     * The endpoint has a full URL, and its body comes back unwrapped, so mapResponseBodyTo is used
     * instead of the ApiData variant.
     */
    override suspend fun getMppExtensionQuote(
        originalQuoteId: String,
        request: MppExtensionQuoteRequest
    ): ApiResponse<MppQuote> = service.getMppExtensionQuote(originalQuoteId, request).let {
        if (it.isSuccessful) {
            it.mapResponseBodyTo { body -> body.toDomain() }
        } else {
            it.toErrorResponse()
        }
    }

    /**
     * Same handling as getMppExtensionQuote: full-URL endpoint, unwrapped body, with errors
     * through toErrorResponse.
     */
    override suspend fun getMppQuote(request: MppQuoteRequest): ApiResponse<MppQuote> = service.getMppQuote(request).let {
        if (it.isSuccessful) {
            it.mapResponseBodyTo { body -> body.toDomain() }
        } else {
            it.toErrorResponse()
        }
    }

    /**
     * The body is an ApiData wrapper around ApiMultiQuotes, and its data becomes a single
     * MultiQuote.
     */
    override suspend fun getMultiQuote(spaceId: Long, request: MultiQuoteRequest): ApiResponse<MultiQuote> = service.getMultiQuote(spaceId, request).let {
        if(it.isSuccessful) {
            it.mapResponseBodyDataTo { data -> data.toDomain() }
        } else {
            it.toErrorResponse()
        }
    }

    /**
     * The discount code travels in ApplyCodeRequest, and the returned quote is unwrapped from
     * ApiData before conversion.
     */
    override suspend fun getReferralQuote(
        spaceId: Long,
        request: ApplyCodeRequest
    ): ApiResponse<ReferralQuote> =
        service.getReferralQuote(spaceId, request).let { response ->
            if (response.isSuccessful) {
                response.mapResponseBodyDataTo { data -> data.toDomain() }
            } else {
                response.toErrorResponse()
            }
        }

    /**
     * Shares its URL with getLongTermQuote and getMultiQuote's parent path, and unwraps ApiData
     * before conversion.
     */
    override suspend fun getShortTermQuote(spaceId: Long, request: ShortTermQuoteRequest): ApiResponse<ShortTermQuote> = service.getShortTermQuote(spaceId, request).let {
        if(it.isSuccessful) {
            it.mapResponseBodyDataTo { data -> data.toDomain() }
        } else {
            it.toErrorResponse()
        }
    }

    /**
     * Creates the MPP session on the full-URL backend and converts the unwrapped body.
     */
    override suspend fun purchaseMppSpace(request: MppPurchaseRequest): ApiResponse<MppPurchaseResponse> = service.purchaseMppSpace(request).let {
        if (it.isSuccessful) {
            it.mapResponseBodyTo { body -> body.toDomain() }
        } else {
            it.toErrorResponse()
        }
    }

    override suspend fun purchaseSpaceWithCard(
        spaceId: Long,
        request: CardPurchaseRequest
    ): ApiResponse<PurchaseResponse> {
        // The endpoint is chosen by the reservations list. A null or empty list uses the
        // single-purchase endpoint, while a list with even one entry uses the multi endpoint. Both
        // post to the same URL, but they parse the body as ApiPurchasesResponse or
        // ApiPurchaseResponse respectively.
        return if (request.reservations.isNullOrEmpty().not()) {
            service.purchaseMultiWithCard(spaceId, request).let {
                if (it.isSuccessful) {
                    it.mapResponseBodyTo { data -> data.toDomain() }
                } else {
                    it.toErrorResponse()
                }
            }
        } else {
            service.purchaseSpaceWithCard(spaceId, request).let {
                if (it.isSuccessful) {
                    it.mapResponseBodyTo { data -> data.toDomain() }
                } else {
                    it.toErrorResponse()
                }
            }
        }
    }

    override suspend fun purchaseSpaceWithToken(
        spaceId: Long,
        request: TokenPurchaseRequest
    ): ApiResponse<PurchaseResponse> {
        // Same choice as purchaseSpaceWithCard, keyed on request.reservations. For example, a null
        // list goes to purchaseSpaceWithToken and two entries go to purchaseMultiWithToken.
        return if (request.reservations.isNullOrEmpty().not()) {
            service.purchaseMultiWithToken(spaceId, request).let {
                if (it.isSuccessful) {
                    it.mapResponseBodyTo { data -> data.toDomain() }
                } else {
                    it.toErrorResponse()
                }
            }
        } else {
            service.purchaseSpaceWithToken(spaceId, request).let {
                if (it.isSuccessful) {
                    it.mapResponseBodyTo { data -> data.toDomain() }
                } else {
                    it.toErrorResponse()
                }
            }
        }
    }

    /**
     * Both branches return a list, so callers get one result type whether one or several
     * reservations were made.
     */
    override suspend fun reserveSpace(spaceId: Long, request: ReservationRequest): ApiResponse<List<Reservation>> {
        return if (request.reservations.isNullOrEmpty().not()) {
            service.reserveMultiSpace(spaceId, request).let {
                if (it.isSuccessful) {
                    // mapNotNull drops entries whose conversion returns null. For example, three
                    // entries with one unconvertible give a list of two. Because the list itself
                    // is never null, even an all-dropped result is a Success with an empty list
                    // rather than ApiDataError.
                    it.mapResponseBodyTo { apiData ->
                        apiData.data.mapNotNull { ApiReserveResponse.toDomain(it) }
                    }
                } else {
                    it.toErrorResponse()
                }
            }
        } else {
            service.reserveSpace(spaceId, request).let {
                if (it.isSuccessful) {
                    it.mapResponseBodyTo { apiData ->
                        listOfNotNull(ApiReserveResponse.toDomain(apiData.data))
                    }
                } else {
                    it.toErrorResponse()
                }
            }
        }
    }

    /**
     * A PATCH to the full-URL backend keyed by the string purchase id, converting the unwrapped
     * body.
     */
    override suspend fun updateMppPurchase(
        purchaseId: String,
        request: UpdateMppPurchaseRequest
    ): ApiResponse<MppPurchaseResponse> = service.updateMppPurchase(purchaseId, request).let {
        if (it.isSuccessful) {
            it.mapResponseBodyTo { body -> body.toDomain() }
        } else {
            it.toErrorResponse()
        }
    }

    /**
     * Blocking through execute(). The body is parsed as ApiPurchasesResponse and converted
     * straight to PurchaseResponse without mapResponseBodyTo, so a null body is not turned into
     * ApiDataError.
     */
    override fun updateBookingWithCard(
        bookingId: Long,
        request: UpdateBookingRequestPayment
    ): ApiResponse<PurchaseResponse> = service.updateBookingWithCard(bookingId, request).execute().let {
        if (it.isSuccessful) {
            // A missing body is still reported as a success here
            try {
                // The cast is needed because Success is built from a possibly null value. Any
                // exception thrown while converting is logged and returned as ApiResponse.Error.
                @Suppress("UNCHECKED_CAST")
                ApiResponse.Success(it.body()?.toDomain()) as ApiResponse<PurchaseResponse>
            } catch (e: Throwable) {
                Timber.e(e, "mapping response")
                ApiResponse.Error(e)
            }
        } else {
            it.toErrorResponse()
        }
    }

    /**
     * The status is mapped without reading the error body. Unlike toErrorResponse, a 401 here
     * falls through to HttpError, and 404 and 422 carry no parsed message.
     */
    override fun updateBookingOnPaymentConfirmation(
        bookingId: Long,
        request: ConfirmUpdateRequestPayment
    ): ApiResponse<Unit> = service.updateBookingOnPaymentConfirmation(bookingId, request).execute().let {
        when {
            it.isSuccessful -> ApiResponse.Success(Unit)
            // Only the status code is checked, so any 404 maps to ResourceNotFound with no
            // message.
            it.code() == 404 -> ApiResponse.ResourceNotFound()
            it.code() == 422 -> ApiResponse.ResourceConflict()
            else -> {
                // message() is the HTTP status reason phrase, not text from the response body.
                ApiResponse.HttpError(it.code(), it.message())
            }
        }
    }

    /**
     * Same status mapping as updateBookingOnPaymentConfirmation. It only differs in the request
     * body sent to the shared PATCH endpoint.
     */
    override fun updateBookingWithNoPayment(
        bookingId: Long,
        request: ConfirmUpdateRequestNoPayment
    ): ApiResponse<Unit> = service.updateBookingWithNoPayment(bookingId, request).execute().let {
        when {
            it.isSuccessful -> ApiResponse.Success(Unit)
            it.code() == 404 -> ApiResponse.ResourceNotFound()
            it.code() == 422 -> ApiResponse.ResourceConflict()
            else -> {
                ApiResponse.HttpError(it.code(), it.message())
            }
        }
    }

    /**
     * Each function maps one HTTP call. Those returning Call are run with execute() by the class
     * above, while suspend ones return Response directly.
     */
    internal interface BookSpacesService {

        /**
         * The include query parameters are fixed in the path string, so every booking fetch asks
         * for the same related data.
         */
        @GET("api/v2/me/tenant/bookings/{id}?include=states,horizon_barcode,vehicle.vehicle_data")
        fun getBookingDetails(
            @Path("id") bookingId: Long
        ): Call<ApiData<ApiBooking>>

        @POST("api/v2/mobile-kiosk/post-pay-no-vrn/{spaceId}")
        fun getHonestySession(
            @Path("spaceId") spaceId: Long,
            @Body request: HonestyRequest
        ): Call<ApiAnprSession>

        @POST("api/v2/mobile-kiosk/vrn/{spaceId}")
        suspend fun getAnprSession(
            @Path("spaceId") spaceId: Long,
            @Body request: AnprSessionRequest
        ): Response<ApiAnprSession>

        @POST("api/v2/me/tenant/bookings/{id}/quote")
        suspend fun getEditBookingQuote(
            @Path("id") id: Long,
            @Body request: EditBookingQuoteRequest
        ): Response<ApiData<ApiShortTermQuote>>

        @POST("api/v2/spaces/{id}/quote")
        suspend fun getLongTermQuote(
            @Path("id") id: Long,
            @Body request: LongTermQuoteRequest
        ): Response<ApiData<ApiLongTermQuote>>

        /**
         * A full URL in the annotation makes Retrofit ignore the base URL for this call.
         */
        @POST("https://api.vendor-backend.example/parking-session-quoting")
        suspend fun getMppQuote(
            @Body request: MppQuoteRequest
        ): Response<ApiMppQuote>

        @POST("https://api.vendor-backend.example/parking-session-quoting/{quoteId}/extend")
        suspend fun getMppExtensionQuote(
            @Path("quoteId") originalQuoteId: String,
            @Body request: MppExtensionQuoteRequest
        ): Response<ApiMppQuote>

        @POST("api/v2/spaces/{id}/quote/multi")
        suspend fun getMultiQuote(
            @Path("id") id: Long,
            @Body request: MultiQuoteRequest
        ): Response<ApiData<ApiMultiQuotes>>

        @POST("api/v2/spaces/{id}/quote/apply-discount-code")
        suspend fun getReferralQuote(
            @Path("id") spaceId: Long,
            @Body request: ApplyCodeRequest
        ): Response<ApiData<ApiReferralQuote>>

        @POST("api/v2/spaces/{id}/quote")
        suspend fun getShortTermQuote(
            @Path("id") id: Long,
            @Body request: ShortTermQuoteRequest
        ): Response<ApiData<ApiShortTermQuote>>

        @POST("https://api.vendor-backend.example//mpp-parking-sessions")
        suspend fun purchaseMppSpace(
            @Body request: MppPurchaseRequest
        ): Response<ApiMppPurchaseResponse>

        /**
         * All four purchase functions share this URL. Retrofit picks the body converter from each
         * declared return type, so which function is called decides whether a single or a list
         * response is expected.
         */
        @POST("api/v2/spaces/{id}/purchase?include=states,horizon_barcode,vehicle.vehicle_data")
        suspend fun purchaseMultiWithCard(
            @Path("id") spaceId: Long,
            @Body request: CardPurchaseRequest
        ): Response<ApiPurchasesResponse>

        @POST("api/v2/spaces/{id}/purchase?include=states,horizon_barcode,vehicle.vehicle_data")
        suspend fun purchaseMultiWithToken(
            @Path("id") spaceId: Long,
            @Body request: TokenPurchaseRequest
        ): Response<ApiPurchasesResponse>

        @POST("api/v2/spaces/{id}/purchase?include=states,horizon_barcode,vehicle.vehicle_data")
        suspend fun purchaseSpaceWithCard(
            @Path("id") spaceId: Long,
            @Body request: CardPurchaseRequest
        ): Response<ApiPurchaseResponse>

        @POST("api/v2/spaces/{id}/purchase?include=states,horizon_barcode,vehicle.vehicle_data")
        suspend fun purchaseSpaceWithToken(
            @Path("id") spaceId: Long,
            @Body request: TokenPurchaseRequest
        ): Response<ApiPurchaseResponse>

        /**
         * reserveSpace and reserveMultiSpace share this URL, and they differ only in whether the
         * ApiData payload is parsed as one object or a list.
         */
        @POST("api/v2/spaces/{id}/reserve")
        suspend fun reserveSpace(
            @Path("id") spaceId: Long,
            @Body request: ReservationRequest
        ): Response<ApiData<ApiReserveResponse>>

        @POST("api/v2/spaces/{id}/reserve")
        suspend fun reserveMultiSpace(
            @Path("id") spaceId: Long,
            @Body request: ReservationRequest
        ): Response<ApiData<List<ApiReserveResponse>>>

        @PATCH("https://api.vendor-backend.example/mpp-parking-sessions/{id}")
        suspend fun updateMppPurchase(
            @Path("id") purchaseId: String,
            @Body request: UpdateMppPurchaseRequest
        ): Response<ApiMppPurchaseResponse>

        /**
         * Three functions PATCH this same booking URL, and they are told apart only by the request
         * body type.
         */
        @PATCH("api/v2/me/tenant/bookings/{id}")
        fun updateBookingWithCard(
            @Path("id") bookingId: Long,
            @Body request: UpdateBookingRequestPayment
        ): Call<ApiPurchasesResponse>

        /**
         * Void tells Retrofit not to convert a body, so only the status code is used.
         */
        @PATCH("api/v2/me/tenant/bookings/{id}")
        fun updateBookingOnPaymentConfirmation(
            @Path("id") bookingId: Long,
            @Body request: ConfirmUpdateRequestPayment
        ): Call<Void>

        @PATCH("api/v2/me/tenant/bookings/{id}")
        fun updateBookingWithNoPayment(
            @Path("id") bookingId: Long,
            @Body request: ConfirmUpdateRequestNoPayment
        ): Call<Void>
    }
}

/**
 * Maps the body of a successful response. A missing body or mapped value gives
 * [ApiResponse.ApiDataError]; a failure while mapping gives [ApiResponse.Error].
 */
private inline fun <T, R> Response<T>.mapResponseBodyTo(mapper: (T) -> R?): ApiResponse<R> =
    try {
        // The mapper runs only when a body is present. Either a missing body or a null from the
        // mapper leads to the ApiDataError branch.
        val mapped = body()?.let { mapper(it) }
        if (mapped != null) {
            ApiResponse.Success(mapped)
        } else {
            Timber.e("ApiDataError: Missing required fields in the API response")
            ApiResponse.ApiDataError()
        }
    } catch (e: Throwable) {
        // Catching Throwable means any exception from the mapper, such as a failed field
        // conversion, becomes ApiResponse.Error instead of propagating.
        Timber.e(e, "mapping response")
        ApiResponse.Error(e)
    }

/** Same as [mapResponseBodyTo], applied to the `data` of an [ApiData] wrapped body. */
private inline fun <T, R> Response<ApiData<T>>.mapResponseBodyDataTo(mapper: (T) -> R?): ApiResponse<R> =
    mapResponseBodyTo { mapper(it.data) }

/** Turns an unsuccessful response into the matching error, using the parsed error body when present. */
private fun <R> Response<*>.toErrorResponse(): ApiResponse<R> {
    // The error body is read once, before the status switch. parseErrorMessage may yield null,
    // which the branches below replace with a fallback.
    val errorMessage = errorBody()?.string()?.let { parseErrorMessage(it) }
    // For an unmatched status the message falls back to the reason phrase; for example, a 500 with
    // no error body gives HttpError(500, message()).
    return when (code()) {
        // A 401 discards any parsed message and yields Unauthenticated.
        401 -> ApiResponse.Unauthenticated()
        404 -> ApiResponse.ResourceNotFound(errorMessage)
        // ResourceConflict receives an empty string when no message could be parsed.
        422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
        else -> ApiResponse.HttpError(code(), errorMessage ?: message())
    }
}
