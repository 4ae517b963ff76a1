/*
 * Fetches a booking's VAT receipt and hands it back as a file name and a byte stream. Because
 * BookingApi.downloadReceipt is blocking, the call runs inside Dispatchers.IO. Any response other
 * than Success, and any exception, gives Result.Error.
 */
package com.welrivex.yourparkingspace.app.data.usecase.bookings

import com.welrivex.yourparkingspace.app.data.api.BookingApi
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.DownloadReceipt
import com.welrivex.yourparkingspace.app.domain.usecase.bookings.DownloadReceipt.Result
import com.welrivex.yourparkingspace.common.api.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DownloadReceiptImpl constructor(
    private val bookingApi: BookingApi
) : DownloadReceipt {
    override suspend fun execute(id: Long): Result = withContext(Dispatchers.IO) {
        try {
            when (val response = bookingApi.downloadReceipt(id)) {
                is ApiResponse.Success -> Result.Success("YPS VAT receipt for booking $id.pdf", response.response.byteStream())
                else -> Result.Error
            }
        } catch (throwable: Throwable) {
            // Only a fixed message is logged. The throwable is not passed to Timber, so its
            // details do not reach the log.
            Timber.e("error getting receipt")
            Result.Error
        }
    }
}
