package unnamed

import com.welrivex.yourparkingspace.data.models.ApiData
import com.welrivex.yourparkingspace.data.space.api.models.AnprSessionRequest
import com.welrivex.yourparkingspace.data.space.api.models.ApiAnprSession
import com.welrivex.yourparkingspace.data.space.api.models.ApiBooking
import com.welrivex.yourparkingspace.data.space.api.models.ApiPurchaseResponse
import com.welrivex.yourparkingspace.data.space.api.models.ApiPurchasesResponse
import com.welrivex.yourparkingspace.data.space.api.models.ApiReferralQuote
import com.welrivex.yourparkingspace.data.space.api.models.ApiReserveResponse
import com.welrivex.yourparkingspace.data.space.api.models.ApplyCodeRequest
import com.welrivex.yourparkingspace.data.space.api.models.CardPurchaseRequest
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestNoPayment
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestPayment
import com.welrivex.yourparkingspace.data.space.api.models.EditBookingQuoteRequest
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
 * Relative paths in BookSpacesService resolve against the base URL of the Retrofit instance passed
 * here. Paths written as full URLs ignore that base and go to their own host. The converter and
 * HTTP client configured on this instance apply to every call.
 */
internal class BookSpacesApiImpl(private val retrofit: Retrofit) : BookSpacesApi {

    /**
     * retrofit.create builds a dynamic proxy for the interface once, when the instance is
     * constructed. Every method below shares this proxy.
     */
    private val service = retrofit.create(BookSpacesService::class.java)

    override fun getBooking(bookingId: Long): ApiResult<Booking> {
        val response = service.getBooking(bookingId).execute()
        return if (response.isSuccessful) {
            try {
                val body = response.body()
                val apiBooking = body?.data?.toDomain()
                if (apiBooking != null) {
                    ApiResult.Success(apiBooking)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            // string() reads and consumes the error stream, which can be read only once, so the
            // parsed text is kept and reused by every branch below. A response without an error
            // body leaves errorMessage null.
            val errorMessage = response.errorBody()?.string()
                ?.let { ErrorBodyParser.parse(it) }
            Timber.d("Error message: $errorMessage")
            // For example, a 404 with an error body gives NotFound carrying the parsed message. A
            // 422 with no body gives UnprocessableEntity with an empty string. A 503 with no body
            // gives HttpError(503, …) carrying the reason phrase from response.message(). 400 and
            // 401 drop the message entirely.
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                else -> ApiResult.HttpError(response.code(), errorMessage ?: response.message())
            }
        }
    }

    /**
     * This is a suspend variant: the service returns Response directly, so the call suspends
     * instead of blocking and there is no execute(). A network failure is thrown from the service
     * call, outside the try. This MPP response has no ApiData envelope, so the body itself is
     * mapped. Status handling is the same as in getBooking.
     */
    override suspend fun updateMppPurchase(
        purchaseId: String,
        request: UpdateMppPurchaseRequest,
    ): ApiResult<MppPurchaseResponse> {
        // The purchase id is placed in the id segment of a full URL, so the request bypasses the
        // Retrofit base URL.
        val response = service.updateMppPurchase(purchaseId, request)
        return if (response.isSuccessful) {
            try {
                val body = response.body()
                val apiPurchase = body?.toDomain()
                if (apiPurchase != null) {
                    ApiResult.Success(apiPurchase)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()
                ?.let { ErrorBodyParser.parse(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                else -> ApiResult.HttpError(
                    response.code(),
                    errorMessage ?: response.message(),
                )
            }
        }
    }

    /**
     * Blocks on execute(). The service declares Call<Void>, so any response body is ignored and
     * success is reported only as Success(Unit). The error body is never read. 404 and 422 map to
     * NotFound and UnprocessableEntity with no message, and every other failure, 400 and 401
     * included, becomes HttpError with the reason phrase.
     */
    override fun confirmUpdateWithPayment(
        bookingId: Long,
        request: ConfirmUpdateRequestPayment,
    ): ApiResult<Unit> {
        val response = service.confirmUpdateWithPayment(bookingId, request).execute()
        // isSuccessful is tested first, so a 2xx response never reaches the status-code branches.
        return when {
            response.isSuccessful -> ApiResult.Success(Unit)
            response.code() == 404 -> ApiResult.NotFound()
            response.code() == 422 -> ApiResult.UnprocessableEntity()
            else -> ApiResult.HttpError(response.code(), response.message())
        }
    }

    /**
     * Posts to the quote endpoint of an existing booking. The service declares the same
     * ApiShortTermQuote shape that getShortTermQuote uses, so both produce a ShortTermQuote
     * through the same mapping. A null data or a null mapping result gives Empty.
     */
    override suspend fun getEditBookingQuote(
        bookingId: Long,
        request: EditBookingQuoteRequest,
    ): ApiResult<ShortTermQuote> {
        val response = service.getEditBookingQuote(bookingId, request)
        return if (response.isSuccessful) {
            try {
                val body = response.body()
                val apiQuote = body?.data?.toDomain()
                if (apiQuote != null) {
                    ApiResult.Success(apiQuote)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()
                ?.let { ErrorBodyParser.parse(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                else -> ApiResult.HttpError(
                    response.code(),
                    errorMessage ?: response.message(),
                )
            }
        }
    }

    /**
     * Shares the spaces/{id}/quote path with getShortTermQuote. The request type sent and the
     * response type declared in the service decide which quote shape Retrofit parses the body
     * into: here ApiLongTermQuote, mapped to LongTermQuote.
     */
    override suspend fun getLongTermQuote(spaceId: Long, request: LongTermQuoteRequest): ApiResult<LongTermQuote> {

        val response = service.getLongTermQuote(spaceId, request)
        return if (response.isSuccessful) {
            try {
                val body = response.body()
                val apiResponse = body?.data?.toDomain()
                if (apiResponse != null) {
                    ApiResult.Success(apiResponse)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()
                ?.let { ErrorBodyParser.parse(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                else -> ApiResult.HttpError(
                    response.code(),
                    errorMessage ?: response.message(),
                )
            }
        }
    }

    /**
     * Same path as getLongTermQuote, but the body is parsed as ApiShortTermQuote. The error branch
     * follows the shared rule: the parsed message is kept only for 404, 422 and the HttpError
     * fallback.
     */
    override suspend fun getShortTermQuote(spaceId: Long, request: ShortTermQuoteRequest): ApiResult<ShortTermQuote> {

        val response = service.getShortTermQuote(spaceId, request)
        return if (response.isSuccessful) {
            try {
                val body = response.body()
                val apiResponse = body?.data?.toDomain()
                if (apiResponse != null) {
                    ApiResult.Success(apiResponse)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()
                ?.let { ErrorBodyParser.parse(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                else -> ApiResult.HttpError(
                    response.code(),
                    errorMessage ?: response.message(),
                )
            }
        }
    }

    /**
     * Posts to the multi sub-path of the space quote endpoint and maps the enveloped
     * ApiMultiQuotes into one MultiQuote. An absent data field gives Empty.
     */
    override suspend fun getMultiQuote(spaceId: Long, request: MultiQuoteRequest): ApiResult<MultiQuote> {

        val response = service.getMultiQuote(spaceId, request)
        return if (response.isSuccessful) {
            try {
                val body = response.body()
                val apiResponse = body?.data?.toDomain()
                if (apiResponse != null) {
                    ApiResult.Success(apiResponse)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()
                ?.let { ErrorBodyParser.parse(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                else -> ApiResult.HttpError(
                    response.code(),
                    errorMessage ?: response.message(),
                )
            }
        }
    }

    /**
     * Both branches hit the same purchase URL and both map to PurchaseResponse. They differ only
     * in the response type the service declares, so the body is parsed either as the plural
     * ApiPurchasesResponse or as the single ApiPurchaseResponse. The error handling is repeated in
     * each branch and matches the other methods.
     */
    override suspend fun purchaseSpaceWithToken(
        spaceId: Long,
        request: TokenPurchaseRequest
    ): ApiResult<PurchaseResponse> {

        // isNullOrEmpty treats null and an empty list the same way. For example, reservations =
        // null or an empty list takes the single branch, while a list of two entries takes the
        // purchases branch.
        val isMultiDay = !request.reservations.isNullOrEmpty()

        return if (isMultiDay) {
            // Only the declared response type, ApiPurchasesResponse, differs from the single
            // branch below. If the server's shape does not match it, the converter throws from
            // this call, outside the try.
            val response = service.purchaseSpaceWithTokenPurchases(spaceId, request)
            if (response.isSuccessful) {
                try {
                    val apiResponse = response.body()?.toDomain()
                    if (apiResponse != null) {
                        ApiResult.Success(apiResponse)
                    } else {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResult.Empty()
                    }
                } catch (e: Throwable) {
                    Timber.d(e, "mapping response")
                    ApiResult.Failure(e)
                }
            } else {
                // The error text is parsed once and reused, the same as elsewhere. A 422 without a
                // body still gives UnprocessableEntity, with an empty string.
                val errorMessage = response.errorBody()?.string()?.let { ErrorBodyParser.parse(it) }
                Timber.d("Error message: $errorMessage")
                when (response.code()) {
                    400 -> ApiResult.BadRequest()
                    401 -> ApiResult.Unauthorized()
                    404 -> ApiResult.NotFound(errorMessage)
                    422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                    else -> ApiResult.HttpError(response.code(), errorMessage ?: response.message())
                }
            }
        } else {
            // In this branch the request's reservations are null or empty, and the body is parsed
            // as ApiPurchaseResponse.
            val response = service.purchaseSpaceWithToken(spaceId, request)
            if (response.isSuccessful) {
                try {
                    val apiResponse = response.body()?.toDomain()
                    if (apiResponse != null) {
                        ApiResult.Success(apiResponse)
                    } else {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResult.Empty()
                    }
                } catch (e: Throwable) {
                    Timber.d(e, "mapping response")
                    ApiResult.Failure(e)
                }
            } else {
                val errorMessage = response.errorBody()?.string()?.let { ErrorBodyParser.parse(it) }
                Timber.d("Error message: $errorMessage")
                when (response.code()) {
                    400 -> ApiResult.BadRequest()
                    401 -> ApiResult.Unauthorized()
                    404 -> ApiResult.NotFound(errorMessage)
                    422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                    else -> ApiResult.HttpError(response.code(), errorMessage ?: response.message())
                }
            }
        }
    }


    /**
     * Posts an ApplyCodeRequest to the space's apply-discount-code quote endpoint and maps the
     * enveloped ApiReferralQuote. Null data or a null mapping gives Empty.
     */
    override suspend fun getReferralQuote(spaceId: Long, request: ApplyCodeRequest): ApiResult<ReferralQuote> {

        val response = service.getReferralQuote(spaceId, request)
        return if (response.isSuccessful) {
            try {
                val body = response.body()
                val apiResponse = body?.data?.toDomain()
                if (apiResponse != null) {
                    ApiResult.Success(apiResponse)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()
                ?.let { ErrorBodyParser.parse(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                else -> ApiResult.HttpError(
                    response.code(),
                    errorMessage ?: response.message(),
                )
            }
        }
    }

    /**
     * Blocks on execute() and PATCHes the same booking path as the two confirm methods, but reads
     * an ApiPurchasesResponse body. Unlike the other mapping methods there is no Empty branch: the
     * mapped value goes into Success as it is, so a missing body reaches the caller as Success
     * with a null value. Failures are not logged here.
     */
    override fun updateBooking(
        bookingId: Long,
        request: UpdateBookingRequestPayment
    ): ApiResult<PurchaseResponse> {
        val response = service.updateBooking(bookingId, request).execute()
        return if (response.isSuccessful) {
            try {
                val apiResponse = response.body()?.toDomain()
                ApiResult.Success(apiResponse)
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            // There is no 400 case in this method, so a 400 falls through to HttpError with the
            // parsed message or the reason phrase. 401 still gives Unauthorized.
            val errorMessage = response.errorBody()?.string()?.let { ErrorBodyParser.parse(it) }
            when (response.code()) {
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                else ->
                    ApiResult.HttpError(response.code(), errorMessage ?: response.message())
            }
        }
    }

    override suspend fun getMppExtensionQuote(
        originalQuoteId: String,
        request: MppExtensionQuoteRequest
    ): ApiResult<MppQuote> {
        val response = service.getMppExtensionQuote(originalQuoteId, request)
        return if (response.isSuccessful) {
            try {
                val body = response.body()
                val apiResponse = body?.toDomain()
                if (apiResponse != null) {
                    ApiResult.Success(apiResponse)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()
                ?.let { ErrorBodyParser.parse(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                else -> ApiResult.HttpError(
                    response.code(),
                    errorMessage ?: response.message(),
                )
            }
        }
    }

    /**
     * Uses the same PATCH path, the same blocking execute() and the same status handling as
     * confirmUpdateWithPayment. Only the request body type differs, so the caller chooses the
     * method by the request it holds. The error body is never read, and the response body is
     * ignored through Call<Void>.
     */
    override fun confirmUpdateWithoutPayment(bookingId: Long, request: ConfirmUpdateRequestNoPayment): ApiResult<Unit> {
        val response = service.confirmUpdateWithoutPayment(bookingId, request).execute()
        return when {
            response.isSuccessful -> ApiResult.Success(Unit)
            response.code() == 404 -> ApiResult.NotFound()
            response.code() == 422 -> ApiResult.UnprocessableEntity()
            else -> ApiResult.HttpError(response.code(), response.message())
        }
    }

    /**
     * Posts the request to the mobile-kiosk vrn path, with spaceId as the last segment. The
     * ApiAnprSession body is mapped without an envelope. A network failure from the suspend call
     * propagates and is not wrapped in Failure.
     */
    override suspend fun getAnprSession(
        spaceId: Long,
        request: AnprSessionRequest
    ): ApiResult<AnprSession> {

        val response = service.getAnprSession(spaceId, request)
        return if (response.isSuccessful) {
            try {
                val body = response.body()
                val apiResponse = body?.toDomain()
                if (apiResponse != null) {
                    ApiResult.Success(apiResponse)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()
                ?.let { ErrorBodyParser.parse(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                else -> ApiResult.HttpError(
                    response.code(),
                    errorMessage ?: response.message(),
                )
            }
        }
    }

    /**
     * Has no path parameter. The whole quote request travels in the body to a full URL outside the
     * base URL. The body is mapped to MppQuote directly, and a null result gives Empty.
     */
    override suspend fun getMppQuote(request: MppQuoteRequest): ApiResult<MppQuote> {

        val response = service.getMppQuote(request)
        return if (response.isSuccessful) {
            try {
                val body = response.body()
                val apiResponse = body?.toDomain()
                if (apiResponse != null) {
                    ApiResult.Success(apiResponse)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()
                ?.let { ErrorBodyParser.parse(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                else -> ApiResult.HttpError(
                    response.code(),
                    errorMessage ?: response.message(),
                )
            }
        }
    }

    /**
     * Posts the purchase request to the MPP parking-session collection at a full URL and maps
     * ApiMppPurchaseResponse to the same MppPurchaseResponse type that updateMppPurchase returns.
     */
    override suspend fun purchaseMppSpace(request: MppPurchaseRequest): ApiResult<MppPurchaseResponse> {
        val response = service.purchaseMppSpace(request)
        return if (response.isSuccessful) {
            try {
                val body = response.body()
                val apiResponse = body?.toDomain()
                if (apiResponse != null) {
                    ApiResult.Success(apiResponse)
                } else {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()
                ?.let { ErrorBodyParser.parse(it) }
            Timber.d("Error message: $errorMessage")
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                else -> ApiResult.HttpError(
                    response.code(),
                    errorMessage ?: response.message(),
                )
            }
        }
    }

    /**
     * Always returns a list, even for a single reservation, so callers handle both cases the same
     * way. Which service method runs depends on the request's reservations, in the same way as the
     * purchase methods. Both hit the same reserve URL but declare different response shapes.
     */
    override suspend fun reserveSpace(
        spaceId: Long,
        request: ReservationRequest
    ): ApiResult<List<Reservation>> {

        // For example, reservations of null or an empty list reserve one slot, and three entries
        // use the list endpoint.
        val isMultiDay = !request.reservations.isNullOrEmpty()

        return if (isMultiDay) {
            val response = service.reserveSpaceList(spaceId, request)
            if (response.isSuccessful) {
                try {
                    // mapNotNull drops any item whose mapping returns null. For example, three
                    // items with one unmappable item give Success with two Reservations. A null
                    // data still gives Empty, but an empty data array gives Success with an empty
                    // list.
                    val apiResponse = response.body()?.data?.mapNotNull { ApiReserveResponse.toDomain(it) }
                    if (apiResponse != null) {
                        ApiResult.Success(apiResponse)
                    } else {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResult.Empty()
                    }
                } catch (e: Throwable) {
                    Timber.d(e, "mapping response")
                    ApiResult.Failure(e)
                }
            } else {
                val errorMessage = response.errorBody()?.string()?.let { ErrorBodyParser.parse(it) }
                Timber.d("Error message: $errorMessage")
                when (response.code()) {
                    400 -> ApiResult.BadRequest()
                    401 -> ApiResult.Unauthorized()
                    404 -> ApiResult.NotFound(errorMessage)
                    422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                    else -> ApiResult.HttpError(response.code(), errorMessage ?: response.message())
                }
            }
        } else {
            val response = service.reserveSpace(spaceId, request)
            if (response.isSuccessful) {
                try {
                    // listOfNotNull turns a null mapping into an empty list, so in this branch an
                    // unmappable reservation gives Success(emptyList()) rather than Empty. Empty
                    // appears only when the body itself is missing.
                    val apiResponse = response.body()?.let { listOfNotNull(ApiReserveResponse.toDomain(it.data)) }
                    if (apiResponse != null) {
                        ApiResult.Success(apiResponse)
                    } else {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResult.Empty()
                    }
                } catch (e: Throwable) {
                    Timber.d(e, "mapping response")
                    ApiResult.Failure(e)
                }
            } else {
                val errorMessage = response.errorBody()?.string()?.let { ErrorBodyParser.parse(it) }
                Timber.d("Error message: $errorMessage")
                when (response.code()) {
                    400 -> ApiResult.BadRequest()
                    401 -> ApiResult.Unauthorized()
                    404 -> ApiResult.NotFound(errorMessage)
                    422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                    else -> ApiResult.HttpError(response.code(), errorMessage ?: response.message())
                }
            }
        }
    }

    /**
     * Follows the same split as purchaseSpaceWithToken, with a CardPurchaseRequest. A request with
     * reservations is parsed as the plural ApiPurchasesResponse, and any other request as
     * ApiPurchaseResponse. Both map to PurchaseResponse.
     */
    override suspend fun purchaseSpaceWithCard(
        spaceId: Long,
        request: CardPurchaseRequest
    ): ApiResult<PurchaseResponse> {

        // The same null-or-empty rule as the token purchase decides the branch.
        val isMultiDay = !request.reservations.isNullOrEmpty()

        return if (isMultiDay) {
            val response = service.purchaseSpaceWithCardPurchases(spaceId, request)
            if (response.isSuccessful) {
                try {
                    val apiResponse = response.body()?.toDomain()
                    if (apiResponse != null) {
                        ApiResult.Success(apiResponse)
                    } else {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResult.Empty()
                    }
                } catch (e: Throwable) {
                    Timber.d(e, "mapping response")
                    ApiResult.Failure(e)
                }
            } else {
                val errorMessage = response.errorBody()?.string()?.let { ErrorBodyParser.parse(it) }
                Timber.d("Error message: $errorMessage")
                when (response.code()) {
                    400 -> ApiResult.BadRequest()
                    401 -> ApiResult.Unauthorized()
                    404 -> ApiResult.NotFound(errorMessage)
                    422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                    else -> ApiResult.HttpError(response.code(), errorMessage ?: response.message())
                }
            }
        } else {
            // In this branch the request's reservations are null or empty, and the body is parsed
            // as ApiPurchaseResponse.
            val response = service.purchaseSpaceWithCard(spaceId, request)
            if (response.isSuccessful) {
                try {
                    val apiResponse = response.body()?.toDomain()
                    if (apiResponse != null) {
                        ApiResult.Success(apiResponse)
                    } else {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResult.Empty()
                    }
                } catch (e: Throwable) {
                    Timber.d(e, "mapping response")
                    ApiResult.Failure(e)
                }
            } else {
                val errorMessage = response.errorBody()?.string()?.let { ErrorBodyParser.parse(it) }
                Timber.d("Error message: $errorMessage")
                when (response.code()) {
                    400 -> ApiResult.BadRequest()
                    401 -> ApiResult.Unauthorized()
                    404 -> ApiResult.NotFound(errorMessage)
                    422 -> ApiResult.UnprocessableEntity(errorMessage.orEmpty())
                    else -> ApiResult.HttpError(response.code(), errorMessage ?: response.message())
                }
            }
        }
    }

    private interface BookSpacesService {
        /**
         * The include query is fixed inside the path string, so every booking fetch asks for the
         * same related resources. The purchase endpoints below carry the same list.
         */
        @GET("api/v2/me/tenant/bookings/{id}?include=states,horizon_barcode,vehicle.vehicle_data")
        fun getBooking(@Path(value = "id") bookingId: Long): Call<ApiData<ApiBooking>>

        @PATCH("https://api.backend.example/mpp-parking-sessions/{id}")
        suspend fun updateMppPurchase(
            @Path(value = "id") purchaseId: String,
            @Body request: UpdateMppPurchaseRequest,
        ): Response<ApiMppPurchaseResponse>

        /**
         * Three methods PATCH this same path with different body types. Void tells Retrofit to
         * discard the response body.
         */
        @PATCH("api/v2/me/tenant/bookings/{id}")
        fun confirmUpdateWithPayment(
            @Path(value = "id") bookingId: Long,
            @Body request: ConfirmUpdateRequestPayment,
        ): Call<Void>

        /**
         * The quote for an existing booking shares its response type with getShortTermQuote.
         */
        @POST("api/v2/me/tenant/bookings/{id}/quote")
        suspend fun getEditBookingQuote(
            @Path(value = "id") id: Long,
            @Body request: EditBookingQuoteRequest,
        ): Response<ApiData<ApiShortTermQuote>>

        /**
         * This path is shared with getShortTermQuote. Only the body and the declared response type
         * differ.
         */
        @POST("api/v2/spaces/{id}/quote")
        suspend fun getLongTermQuote(
            @Path(value = "id") id: Long,
            @Body request: LongTermQuoteRequest,
        ): Response<ApiData<ApiLongTermQuote>>

        @POST("api/v2/spaces/{id}/quote")
        suspend fun getShortTermQuote(
            @Path(value = "id") id: Long,
            @Body request: ShortTermQuoteRequest,
        ): Response<ApiData<ApiShortTermQuote>>

        @POST("api/v2/spaces/{id}/quote/multi")
        suspend fun getMultiQuote(
            @Path(value = "id") id: Long,
            @Body request: MultiQuoteRequest,
        ): Response<ApiData<ApiMultiQuotes>>

        /**
         * Same URL as purchaseSpaceWithTokenPurchases. The declared ApiPurchaseResponse decides
         * how the body is parsed.
         */
        @POST("api/v2/spaces/{id}/purchase?include=states,horizon_barcode,vehicle.vehicle_data")
        suspend fun purchaseSpaceWithToken(
            @Path(value = "id") spaceId: Long,
            @Body request: TokenPurchaseRequest,
        ): Response<ApiPurchaseResponse>

        @POST("api/v2/spaces/{id}/purchase?include=states,horizon_barcode,vehicle.vehicle_data")
        suspend fun purchaseSpaceWithTokenPurchases(
            @Path(value = "id") spaceId: Long,
            @Body request: TokenPurchaseRequest,
        ): Response<ApiPurchasesResponse>

        @POST("api/v2/spaces/{id}/quote/apply-discount-code")
        suspend fun getReferralQuote(
            @Path(value = "id") spaceId: Long,
            @Body request: ApplyCodeRequest,
        ): Response<ApiData<ApiReferralQuote>>

        /**
         * The same booking path as the confirm calls, but this method expects a parsed
         * ApiPurchasesResponse body, not Void.
         */
        @PATCH("api/v2/me/tenant/bookings/{id}")
        fun updateBooking(
            @Path(value = "id") bookingId: Long,
            @Body request: UpdateBookingRequestPayment,
        ): Call<ApiPurchasesResponse>

        @POST("https://api.backend.example/parking-session-quoting/{quoteId}/extend")
        suspend fun getMppExtensionQuote(
            @Path(value = "quoteId") originalQuoteId: String,
            @Body request: MppExtensionQuoteRequest,
        ): Response<ApiMppQuote>

        @PATCH("api/v2/me/tenant/bookings/{id}")
        fun confirmUpdateWithoutPayment(
            @Path(value = "id") bookingId: Long,
            @Body request: ConfirmUpdateRequestNoPayment,
        ): Call<Void>

        @POST("api/v2/mobile-kiosk/vrn/{spaceId}")
        suspend fun getAnprSession(
            @Path(value = "spaceId") spaceId: Long,
            @Body request: AnprSessionRequest,
        ): Response<ApiAnprSession>

        @POST("https://api.backend.example/parking-session-quoting")
        suspend fun getMppQuote(
            @Body request: MppQuoteRequest,
        ): Response<ApiMppQuote>

        @POST("https://api.backend.example//mpp-parking-sessions")
        suspend fun purchaseMppSpace(
            @Body request: MppPurchaseRequest,
        ): Response<ApiMppPurchaseResponse>

        /**
         * reserveSpace and reserveSpaceList share this URL. One expects a single enveloped
         * reservation, the other an enveloped list.
         */
        @POST("api/v2/spaces/{id}/reserve")
        suspend fun reserveSpace(
            @Path(value = "id") spaceId: Long,
            @Body request: ReservationRequest
        ): Response<ApiData<ApiReserveResponse>>

        @POST("api/v2/spaces/{id}/reserve")
        suspend fun reserveSpaceList(
            @Path(value = "id") spaceId: Long,
            @Body request: ReservationRequest
        ): Response<ApiData<List<ApiReserveResponse>>>

        /**
         * The plural response variant used when a card purchase carries reservations.
         */
        @POST("api/v2/spaces/{id}/purchase?include=states,horizon_barcode,vehicle.vehicle_data")
        suspend fun purchaseSpaceWithCardPurchases(
            @Path(value = "id") spaceId: Long,
            @Body request: CardPurchaseRequest
        ): Response<ApiPurchasesResponse>

        /**
         * The single response variant used when a card purchase has no reservations.
         */
        @POST("api/v2/spaces/{id}/purchase?include=states,horizon_barcode,vehicle.vehicle_data")
        suspend fun purchaseSpaceWithCard(
            @Path(value = "id") spaceId: Long,
            @Body request: CardPurchaseRequest
        ): Response<ApiPurchaseResponse>
    }
}
