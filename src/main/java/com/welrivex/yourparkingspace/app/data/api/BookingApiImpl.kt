/*
 * Wraps a Retrofit service for booking endpoints and turns each HTTP reply into an ApiResponse
 * result. Each public method calls one service endpoint and then takes one of two paths. A
 * successful reply has its body mapped, sometimes unwrapping a data field or converting items to
 * domain types. A failed reply is sorted by status code: 401, 404 and 422 get their own results,
 * and any other code becomes HttpError. Exceptions thrown while mapping a successful body become
 * Error, but exceptions from the network call itself, or from reading the error body, are not
 * caught here.
 */
package com.welrivex.yourparkingspace.app.data.api

import com.welrivex.yourparkingspace.auth.data.api.di.UserAuth
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.api.parseErrorMessage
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

class BookingApiImpl(
    @UserAuth retrofit: Retrofit,
) : BookingApi {

    /**
     * Built once per instance. Retrofit's create returns a dynamic proxy implementing the
     * interface, so all methods share this one service object.
     */
    private val service: BookingApiService = retrofit.create(BookingApiService::class.java)

    /**
     * Runs the request synchronously with execute(), so it blocks the calling thread, and a
     * network failure from execute() is thrown to the caller rather than returned as Error. The
     * ResponseBody is handed over unread, so the caller owns it and must read and close it.
     */
    override fun downloadReceipt(bookingId: Long): ApiResponse<ResponseBody> =
        service.downloadReceipt(bookingId).execute().let { result ->
            if (result.isSuccessful) {
                try {
                    result.body()?.let {
                        ApiResponse.Success(it)
                    } ?: let {
                        // A 2xx reply without a body lands here. Retrofit gives a null body for a
                        // 204, so a 204 gives ApiDataError in this method, unlike the
                        // Unit-returning calls below.
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResponse.ApiDataError()
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "mapping response")
                    ApiResponse.Error(e)
                }
            } else {
                // string() consumes the error stream, so it is read exactly once here. When there
                // is no error body, errorMessage stays null.
                val errorMessage = result.errorBody()?.string()?.parseErrorMessage()

                // Example: a 403 reply with no error body becomes HttpError(403,
                // result.message()), which carries the reason text from the status line.
                when (result.code()) {
                    401 -> ApiResponse.Unauthenticated()
                    404 -> ApiResponse.ResourceNotFound(errorMessage)
                    // ResourceConflict is given an empty string when no message was parsed, while
                    // ResourceNotFound passes a null message through.
                    422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                    else -> ApiResponse.HttpError(
                        result.code(),
                        errorMessage ?: result.message(),
                    )
                }
            }
        }



    /**
     * Retrofit gives a null body for 204 and 205 replies, so a 204 counts as success here. Any
     * other 2xx reply with an empty body yields Unit and counts as success.
     */
    override suspend fun cancelBooking(bookingId: Long, request: BookingCancellationRequest): ApiResponse<Unit> =
        service.cancelBooking(bookingId, request).let { result ->
            if (result.isSuccessful) {
                try {
                    // This check comes before body() because a 204 has a null body and would
                    // otherwise reach ApiDataError. A 205, whose body Retrofit also leaves null,
                    // is not matched here and ends in ApiDataError.
                    if (result.code() == 204) {
                        ApiResponse.Success(Unit)
                    } else result.body()?.let {
                        // The Unit value itself is discarded; only whether body() is non-null
                        // matters.
                        ApiResponse.Success(Unit)
                    } ?: let {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResponse.ApiDataError()
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "mapping response")
                    ApiResponse.Error(e)
                }
            } else {
                val errorMessage = result.errorBody()?.string()?.parseErrorMessage()

                when (result.code()) {
                    401 -> ApiResponse.Unauthenticated()
                    404 -> ApiResponse.ResourceNotFound(errorMessage)
                    422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                    else -> ApiResponse.HttpError(
                        result.code(),
                        errorMessage ?: result.message(),
                    )
                }
            }
        }

    /**
     * Sends a DELETE for one variant of a booking. The reply is handled exactly as in
     * cancelBooking, so a 204 or any non-null Unit body gives Success(Unit).
     */
    override suspend fun cancelBookingProduct(bookingId: Long, variantId: Int): ApiResponse<Unit> =
        service.cancelBookingProduct(bookingId, variantId).let { result ->
            if (result.isSuccessful) {
                try {
                    if (result.code() == 204) {
                        ApiResponse.Success(Unit)
                    } else result.body()?.let {
                        ApiResponse.Success(Unit)
                    } ?: let {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResponse.ApiDataError()
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "mapping response")
                    ApiResponse.Error(e)
                }
            } else {
                val errorMessage = result.errorBody()?.string()?.parseErrorMessage()

                when (result.code()) {
                    401 -> ApiResponse.Unauthenticated()
                    404 -> ApiResponse.ResourceNotFound(errorMessage)
                    422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                    else -> ApiResponse.HttpError(
                        result.code(),
                        errorMessage ?: result.message(),
                    )
                }
            }
        }

    override suspend fun getBookingCancellationReasons(): ApiResponse<List<CancellationReason>> =
        service.getBookingCancellationReasons().let { result ->
            if (result.isSuccessful) {
                try {
                    result.body()?.data?.map {
                        it.toDomain()
                    }?.let {
                        ApiResponse.Success(it)
                    } ?: let {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResponse.ApiDataError()
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "mapping response")
                    ApiResponse.Error(e)
                }
            } else {
                val errorMessage = result.errorBody()?.string()?.parseErrorMessage()

                when (result.code()) {
                    401 -> ApiResponse.Unauthenticated()
                    404 -> ApiResponse.ResourceNotFound(errorMessage)
                    422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                    else -> ApiResponse.HttpError(
                        result.code(),
                        errorMessage ?: result.message(),
                    )
                }
            }
        }

    /**
     * Same shape as getBookingCancellationReasons, except each item is converted with
     * toPurchasedProductVariantFull(). One failing item likewise makes the whole result Error.
     */
    override suspend fun getBookingProducts(bookingId: Long): ApiResponse<List<PurchasedProductVariantFull>> =
        service.getBookingProducts(bookingId).let { result ->
            if (result.isSuccessful) {
                try {
                    result.body()?.data?.map {
                        it.toPurchasedProductVariantFull()
                    }?.let {
                        ApiResponse.Success(it)
                    } ?: let {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResponse.ApiDataError()
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "mapping response")
                    ApiResponse.Error(e)
                }
            } else {
                val errorMessage = result.errorBody()?.string()?.parseErrorMessage()

                when (result.code()) {
                    401 -> ApiResponse.Unauthenticated()
                    404 -> ApiResponse.ResourceNotFound(errorMessage)
                    422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                    else -> ApiResponse.HttpError(
                        result.code(),
                        errorMessage ?: result.message(),
                    )
                }
            }
        }

    /**
     * The enum constant's name is lowercased to form the status query. For example, a constant
     * named FOO_BAR is sent as status=foo_bar. Kotlin's lowercase() uses the invariant locale, so
     * the result does not vary with device language. The paged wrapper is returned as-is, with no
     * domain mapping.
     */
    override suspend fun getBookings(status: UserBookingsRequestStatus, page: Int): ApiResponse<ApiPagedData<ApiBooking>> =
        service.getBookings(status.name.lowercase(), page).let { result ->
            if (result.isSuccessful) {
                try {
                    result.body()?.let {
                        ApiResponse.Success(it)
                    } ?: let {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResponse.ApiDataError()
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "mapping response")
                    ApiResponse.Error(e)
                }
            } else {
                val errorMessage = result.errorBody()?.string()?.parseErrorMessage()

                when (result.code()) {
                    401 -> ApiResponse.Unauthenticated()
                    404 -> ApiResponse.ResourceNotFound(errorMessage)
                    422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                    else -> ApiResponse.HttpError(
                        result.code(),
                        errorMessage ?: result.message(),
                    )
                }
            }
        }

    /**
     * Only the inner data is returned, and a body whose data is null counts as ApiDataError. The
     * id is a String here, while the other booking endpoints take Long ids.
     */
    override suspend fun getMppBooking(id: String): ApiResponse<ApiMppBooking> =
        service.getMppBooking(id).let { result ->
            if (result.isSuccessful) {
                try {
                    result.body()?.data?.let {
                        ApiResponse.Success(it)
                    } ?: let {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResponse.ApiDataError()
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "mapping response")
                    ApiResponse.Error(e)
                }
            } else {
                val errorMessage = result.errorBody()?.string()?.parseErrorMessage()

                when (result.code()) {
                    401 -> ApiResponse.Unauthenticated()
                    404 -> ApiResponse.ResourceNotFound(errorMessage)
                    422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                    else -> ApiResponse.HttpError(
                        result.code(),
                        errorMessage ?: result.message(),
                    )
                }
            }
        }

    /**
     * Each request asks for MPP_BOOKING_PAGE_COUNT items through the service's default count
     * argument. The status is lowercased as in getBookings.
     */
    override suspend fun getMppBookings(status: MppBookingRequestStatus, page: Int): ApiResponse<ApiPagedData<ApiMppBooking>> =
        service.getMppBookings(status.name.lowercase(), page).let { result ->
            if (result.isSuccessful) {
                try {
                    result.body()?.let {
                        ApiResponse.Success(it)
                    } ?: let {
                        Timber.e("ApiDataError: Missing required fields in the API response")
                        ApiResponse.ApiDataError()
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "mapping response")
                    ApiResponse.Error(e)
                }
            } else {
                val errorMessage = result.errorBody()?.string()?.parseErrorMessage()

                when (result.code()) {
                    401 -> ApiResponse.Unauthenticated()
                    404 -> ApiResponse.ResourceNotFound(errorMessage)
                    422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                    else -> ApiResponse.HttpError(
                        result.code(),
                        errorMessage ?: result.message(),
                    )
                }
            }
        }

    /**
     * Handles the reply exactly as cancelBooking does: a 204 or any non-null Unit body is
     * Success(Unit).
     */
    override suspend fun requestUberDriverCallback(request: UberCallbackRequest): ApiResponse<Unit> = service.requestUberDriverCallback(request).let { result ->
        if (result.isSuccessful) {
            try {
                if (result.code() == 204) {
                    ApiResponse.Success(Unit)
                } else result.body()?.let {
                    ApiResponse.Success(Unit)
                } ?: let {
                    Timber.e("ApiDataError: Missing required fields in the API response")
                    ApiResponse.ApiDataError()
                }
            } catch (e: Throwable) {
                Timber.e(e, "mapping response")
                ApiResponse.Error(e)
            }
        } else {
            val errorMessage = result.errorBody()?.string()?.parseErrorMessage()

            when (result.code()) {
                401 -> ApiResponse.Unauthenticated()
                404 -> ApiResponse.ResourceNotFound(errorMessage)
                422 -> ApiResponse.ResourceConflict(errorMessage ?: "")
                else -> ApiResponse.HttpError(
                    result.code(),
                    errorMessage ?: result.message(),
                )
            }
        }
    }

    /**
     * Every function except downloadReceipt is suspend and returns Response, so HTTP error codes
     * arrive as values rather than exceptions. The last three endpoints use absolute URLs, which
     * Retrofit sends as written instead of joining them to the base URL. They still go through the
     * same client.
     */
    interface BookingApiService {
        @GET("api/v2/me/tenant/bookings/cancellation-reasons")
        suspend fun getBookingCancellationReasons(
            @Query("full-list") retrieveFullList: Boolean = true,
        ): Response<CancellationReasonsResponse>

        @POST("api/v2/me/tenant/bookings/{id}/cancel")
        suspend fun cancelBooking(
            @Path("id") id: Long,
            @Body request: BookingCancellationRequest,
        ): Response<Unit>

        /**
         * The include default is always used by getBookings, so every call requests the same
         * related data alongside each booking.
         */
        @GET("api/v2/me/tenant/bookings")
        suspend fun getBookings(
            @Query("status") status: String,
            @Query("page") page: Int,
            @Query("include") include: String = "states,horizon_barcode,vehicle.vehicle_data",
        ): Response<ApiPagedData<ApiBooking>>

        /**
         * Returns Call rather than suspending, which is why downloadReceipt has to call execute()
         * itself.
         */
        @GET("api/v2/me/tenant/bookings/{id}/pdf/download")
        fun downloadReceipt(
            @Path("id") bookingId: Long,
        ): Call<ResponseBody>

        /**
         * Both path segments must be filled. The booking id is a Long and the variant id an Int,
         * matching cancelBookingProduct's parameters.
         */
        @DELETE("api/v2/me/tenant/bookings/{booking_id}/products/{variant_id}")
        suspend fun cancelBookingProduct(
            @Path("booking_id") bookingId: Long,
            @Path("variant_id") variantId: Int,
        ): Response<Unit>

        @GET("api/v2/me/tenant/bookings/{id}/products")
        suspend fun getBookingProducts(
            @Path("id") bookingId: Long,
        ): Response<ApiData<List<ApiPurchasedProductVariantFull>>>

        @GET("https://api.parking-app.example//mpp-parking-sessions/{id}")
        suspend fun getMppBooking(
            @Path("id") id: String,
        ): Response<ApiData<ApiMppBooking>>

        @GET("https://api.parking-app.example//mpp-parking-sessions")
        suspend fun getMppBookings(
            @Query("status") status: String,
            @Query("page") page: Int,
            @Query("count") count: Int = MPP_BOOKING_PAGE_COUNT,
        ): Response<ApiPagedData<ApiMppBooking>>

        @POST("https://api.parking-app.example//products/uber/initiate-call")
        suspend fun requestUberDriverCallback(
            @Body request: UberCallbackRequest,
        ): Response<Unit>
    }

    companion object {
        /**
         * The page size sent as count on every getMppBookings request.
         */
        private const val MPP_BOOKING_PAGE_COUNT = 20
    }
}
