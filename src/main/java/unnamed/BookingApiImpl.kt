/*
 * Wraps a Retrofit-generated booking service and turns each HTTP response into an ApiResult. Each
 * public method calls the shared service and, on a 2xx status, returns Success with the body, its
 * data field, or a mapped list; it returns Empty when that value is null and Failure if mapping
 * throws. On any other status it reads the error body through parseErrorMessage and maps 400, 401,
 * 404 and 422 to their own results, with every other code becoming HttpError. Every method except
 * downloadBookingPdf is a suspend function.
 */
package unnamed

import com.welrivex.yourparkingspace.common.data.model.ApiPurchasedProductVariantFull
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.data.models.ApiData
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.data.space.api.models.ApiBooking
import com.welrivex.yourparkingspace.data.space.api.models.BookingCancellationRequest
import com.welrivex.yourparkingspace.data.space.api.models.CancellationReasonsResponse
import com.welrivex.yourparkingspace.data.space.api.models.UberCallbackRequest
import com.welrivex.yourparkingspace.data.space.api.models.mpp.booking.ApiMppBooking
import com.welrivex.yourparkingspace.domain.models.CancellationReason
import com.welrivex.yourparkingspace.domain.models.booking.MppBookingRequestStatus
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import timber.log.Timber

/**
 * Relative paths in BookingService resolve against the base URL of the Retrofit passed in here,
 * while absolute URLs ignore it, so one instance reaches more than one host.
 */
class BookingApiImpl(
    retrofit: Retrofit
) : BookingApi {
    /**
     * Created once at construction and shared by every method below; retrofit.create builds a
     * proxy that turns each annotated interface call into an HTTP request.
     */
    val service: BookingService = retrofit.create(BookingService::class.java)


    /**
     * A null body or a null data field gives Empty, but an empty list gives Success with an empty
     * list; if toPurchasedProductVariantFull throws on any element, the whole call becomes
     * Failure.
     */
    override suspend fun getBookingProducts(bookingId: Long): ApiResult<List<PurchasedProductVariantFull>> {
        val response = service.getBookingProducts(bookingId)

        return if (response.isSuccessful) {
            try {
                response.body()?.data?.map { it.toPurchasedProductVariantFull() }?.let {
                    ApiResult.Success(it)
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                // Only the success branch is inside this try, so exceptions thrown while reading
                // the error body in the else branch propagate to the caller.
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            // errorBody().string() reads the whole error payload, and an OkHttp body can be
            // consumed only once; if there is no error body, errorMessage stays null.
            val errorMessage = response.errorBody()?.string()?.let {
                parseErrorMessage(it)
            }
            Timber.d("Error message: $errorMessage")

            // For example, a 422 with no parsed message yields UnprocessableEntity(""), and a 500
            // with no parsed message yields HttpError(500, the HTTP reason phrase from
            // response.message()); 400 and 401 drop the message.
            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(statusCode = response.code(), message = errorMessage ?: response.message())
            }
        }
    }

    /**
     * Not a suspend function: execute() blocks the calling thread until the download finishes, so
     * callers must run it off the Android main thread, and network IOExceptions from execute() are
     * not caught here.
     */
    override fun downloadBookingPdf(bookingId: Long): ApiResult<ResponseBody> {
        val response = service.downloadBookingPdf(bookingId).execute()

        return if (response.isSuccessful) {
            try {
                response.body()?.let {
                    // The raw ResponseBody is handed over unread, so the caller owns it and must
                    // read and close it to release the connection.
                    ApiResult.Success(it)
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()?.let {
                parseErrorMessage(it)
            }
            Timber.d("Error message: $errorMessage")

            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(statusCode = response.code(), message = errorMessage ?: response.message())
            }
        }
    }

    /**
     * Retrofit returns a null body for 204 and 205 replies, so here a 204 gives Empty rather than
     * Success, unlike cancelBookingProduct.
     */
    override suspend fun requestUberDriverCallback(request: UberCallbackRequest): ApiResult<Unit> {
        val response = service.requestUberDriverCallback(request)

        return if (response.isSuccessful) {
            try {
                response.body()?.let {
                    ApiResult.Success(it)
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()?.let {
                parseErrorMessage(it)
            }
            Timber.d("Error message: $errorMessage")

            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(statusCode = response.code(), message = errorMessage ?: response.message())
            }
        }
    }

    /**
     * The booking ID goes into the URL path and the request object is serialized as the POST body;
     * the result handling matches requestUberDriverCallback, including Empty on a 204.
     */
    override suspend fun cancelBooking(
        bookingId: Long,
        request: BookingCancellationRequest
    ): ApiResult<Unit> {
        val response = service.cancelBooking(bookingId, request)

        return if (response.isSuccessful) {
            try {
                response.body()?.let {
                    ApiResult.Success(it)
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()?.let {
                parseErrorMessage(it)
            }
            Timber.d("Error message: $errorMessage")

            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(statusCode = response.code(), message = errorMessage ?: response.message())
            }
        }
    }

    /**
     * Removes one product variant from a booking through a DELETE keyed by both IDs.
     */
    override suspend fun cancelBookingProduct(bookingId: Long, variantId: Int): ApiResult<Unit> {
        val response = service.cancelBookingProduct(bookingId, variantId)

        return if (response.isSuccessful) {
            // Because Retrofit gives a null body for 204, a 204 is turned into Unit so it counts
            // as Success; any other 2xx uses the body, so a 205 still ends up as Empty.
            try {
                (if (response.code() == 204) Unit else response.body())?.let {
                    ApiResult.Success(it)
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()?.let {
                parseErrorMessage(it)
            }
            Timber.d("Error message: $errorMessage")

            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(statusCode = response.code(), message = errorMessage ?: response.message())
            }
        }
    }

    /**
     * The ID is placed in the path of an absolute URL, so this request skips the Retrofit base
     * URL; only the inner data of the ApiData wrapper is returned.
     */
    override suspend fun getMppBooking(id: String): ApiResult<ApiMppBooking> {
        val response = service.getMppBooking(id)

        return if (response.isSuccessful) {
            try {
                response.body()?.data?.let {
                    ApiResult.Success(it)
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()?.let {
                parseErrorMessage(it)
            }
            Timber.d("Error message: $errorMessage")

            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(statusCode = response.code(), message = errorMessage ?: response.message())
            }
        }
    }

    override suspend fun getBookingCancellationReasons(): ApiResult<List<CancellationReason>> {
        val response = service.getBookingCancellationReasons()

        return if (response.isSuccessful) {
            try {
                response.body()?.data?.map { it.toDomain() }?.let {
                    ApiResult.Success(it)
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()?.let {
                parseErrorMessage(it)
            }
            Timber.d("Error message: $errorMessage")

            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(statusCode = response.code(), message = errorMessage ?: response.message())
            }
        }
    }

    /**
     * The status is sent as the enum constant name in lower case; a constant named ACTIVE would be
     * sent as status=active. The whole paged wrapper is returned unchanged, with the page size
     * fixed by the service default of 20.
     */
    override suspend fun getMppBookings(
        status: MppBookingRequestStatus,
        page: Int
    ): ApiResult<ApiPagedData<ApiMppBooking>> {
        val response = service.getMppBookings(status.name.lowercase(), page)

        return if (response.isSuccessful) {
            try {
                response.body()?.let {
                    ApiResult.Success(it)
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()?.let {
                parseErrorMessage(it)
            }
            Timber.d("Error message: $errorMessage")

            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(statusCode = response.code(), message = errorMessage ?: response.message())
            }
        }
    }

    /**
     * Same status conversion as getMppBookings, but the request goes to the relative tenant
     * bookings path and the include default is always sent.
     */
    override suspend fun getBookings(
        status: UserBookingsRequestStatus,
        page: Int
    ): ApiResult<ApiPagedData<ApiBooking>> {
        val response = service.getBookings(status.name.lowercase(), page)

        return if (response.isSuccessful) {
            try {
                response.body()?.let {
                    ApiResult.Success(it)
                } ?: run {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResult.Empty()
                }
            } catch (e: Throwable) {
                Timber.d(e, "mapping response")
                ApiResult.Failure(e)
            }
        } else {
            val errorMessage = response.errorBody()?.string()?.let {
                parseErrorMessage(it)
            }
            Timber.d("Error message: $errorMessage")

            when (response.code()) {
                400 -> ApiResult.BadRequest()
                401 -> ApiResult.Unauthorized()
                404 -> ApiResult.NotFound(errorMessage)
                422 -> ApiResult.UnprocessableEntity(errorMessage ?: "")
                else -> ApiResult.HttpError(statusCode = response.code(), message = errorMessage ?: response.message())
            }
        }
    }

    /**
     * Retrofit declaration of the endpoints; the default argument values are what get sent,
     * because the callers above never pass those parameters.
     */
    interface BookingService {
        /**
         * The include default asks the server to embed states, the horizon barcode and vehicle
         * data with each booking.
         */
        @GET("api/v2/me/tenant/bookings")
        suspend fun getBookings(
            @Query("status") status: String,
            @Query("page") page: Int,
            @Query("include") include: String = "states,horizon_barcode,vehicle.vehicle_data"
        ): Response<ApiPagedData<ApiBooking>>

        /**
         * Absolute URL, so this and the other absolute endpoints do not use the Retrofit base URL.
         */
        @GET("https://api.parking.example//mpp-parking-sessions/{id}")
        suspend fun getMppBooking(@Path("id") id: String): Response<ApiData<ApiMppBooking>>

        /**
         * count defaults to 20 items per page; page is passed through as given.
         */
        @GET("https://api.parking.example//mpp-parking-sessions")
        suspend fun getMppBookings(
            @Query("status") status: String,
            @Query("page") page: Int,
            @Query("count") count: Int = 20
        ): Response<ApiPagedData<ApiMppBooking>>

        @GET("api/v2/me/tenant/bookings/{id}/products")
        suspend fun getBookingProducts(
            @Path("id") bookingId: Long
        ): Response<ApiData<List<ApiPurchasedProductVariantFull>>>

        /**
         * full-list defaults to true, so the complete list of reasons is requested.
         */
        @GET("api/v2/me/tenant/bookings/cancellation-reasons")
        suspend fun getBookingCancellationReasons(
            @Query("full-list") retrieveFullList: Boolean = true
        ): Response<CancellationReasonsResponse>

        /**
         * The request object is serialized by the configured Retrofit converter; Response<Unit>
         * discards any success body content.
         */
        @POST("api/v2/me/tenant/bookings/{id}/cancel")
        suspend fun cancelBooking(
            @Path("id") id: Long,
            @Body cancellationRequest: BookingCancellationRequest
        ): Response<Unit>

        /**
         * Posts the callback request to an absolute URL on another host; the reply body is
         * discarded as Unit.
         */
        @POST("https://api.parking.example//products/uber/initiate-call")
        suspend fun requestUberDriverCallback(
            @Body request: UberCallbackRequest
        ): Response<Unit>

        /**
         * Returns a Call instead of suspending, so the caller chooses when and how to execute it;
         * downloadBookingPdf runs it synchronously.
         */
        @GET("api/v2/me/tenant/bookings/{id}/pdf/download")
        fun downloadBookingPdf(@Path("id") bookingId: Long): Call<ResponseBody>

        /**
         * Both IDs fill path segments; a 204 reply to this DELETE arrives with a null body, which
         * cancelBookingProduct handles.
         */
        @DELETE("api/v2/me/tenant/bookings/{booking_id}/products/{variant_id}")
        suspend fun cancelBookingProduct(
            @Path("booking_id") bookingId: Long,
            @Path("variant_id") variantId: Int
        ): Response<Unit>
    }

    companion object
}
