/*
 * Declares the booking endpoints as calls that return ApiResponse wrappers, not raw models, so
 * callers branch on the response subtype. The use cases in this package call it and map each
 * response to a domain Result. Bookings and MPP bookings are fetched one page at a time by status,
 * and a single MPP booking is looked up by a String id while other bookings use Long ids. @Throws
 * exposes IOException as a checked exception to Java callers.
 */
package com.welrivex.yourparkingspace.app.data.api

import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.data.models.ApiPagedData
import com.welrivex.yourparkingspace.data.space.api.models.ApiBooking
import com.welrivex.yourparkingspace.data.space.api.models.BookingCancellationRequest
import com.welrivex.yourparkingspace.data.space.api.models.UberCallbackRequest
import com.welrivex.yourparkingspace.data.space.api.models.mpp.booking.ApiMppBooking
import com.welrivex.yourparkingspace.domain.models.CancellationReason
import com.welrivex.yourparkingspace.domain.models.booking.MppBookingRequestStatus
import com.welrivex.yourparkingspace.domain.models.booking.UserBookingsRequestStatus
import okhttp3.ResponseBody
import java.io.IOException

interface BookingApi {
    @Throws(IOException::class)
    suspend fun getBookings(
        status: UserBookingsRequestStatus,
        page: Int
    ): ApiResponse<ApiPagedData<ApiBooking>>

    @Throws(IOException::class)
    suspend fun cancelBooking(
        bookingId: Long,
        request: BookingCancellationRequest
    ): ApiResponse<Unit>

    @Throws(IOException::class)
    suspend fun getBookingCancellationReasons(): ApiResponse<List<CancellationReason>>

    @Throws(IOException::class)
    suspend fun requestUberDriverCallback(request: UberCallbackRequest): ApiResponse<Unit>

    @Throws(IOException::class)
    suspend fun getBookingProducts(bookingId: Long): ApiResponse<List<PurchasedProductVariantFull>>

    @Throws(IOException::class)
    suspend fun cancelBookingProduct(
        bookingId: Long,
        variantId: Int
    ): ApiResponse<Unit>

    @Throws(IOException::class)
    suspend fun getMppBookings(
        status: MppBookingRequestStatus,
        page: Int
    ): ApiResponse<ApiPagedData<ApiMppBooking>>

    @Throws(IOException::class)
    suspend fun getMppBooking(
        id: String
    ): ApiResponse<ApiMppBooking>

    /**
     * Unlike the other members this is not suspend and blocks its caller, which is why
     * DownloadReceiptImpl runs it on Dispatchers.IO. The ResponseBody holds the open receipt
     * content.
     */
    @Throws(IOException::class)
    fun downloadReceipt(
        bookingId: Long
    ): ApiResponse<ResponseBody>
}
