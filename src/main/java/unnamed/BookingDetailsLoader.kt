/*
 * Fetches one booking by id from the bookings API and turns the API outcome into a domain Result.
 * Success carries the booking, and a not-found response maps to BookingNotFound. Any other
 * response or thrown error maps to Failed.
 */
package unnamed

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BookingDetailsLoader(
    private val bookSpacesApi: BookSpacesApi,
    private val ioDispatcher: CoroutineDispatcher,
) : GetBookingDetails {
    override suspend fun execute(bookingId: Long): Result<Booking> =
        withContext(ioDispatcher) {
            try {
                // Any ApiResult other than Success or NotFound falls into the else branch, so it
                // also becomes Failed.
                when (val apiResult = bookSpacesApi.getBooking(bookingId)) {
                    is ApiResult.Success -> Result.Success(apiResult.booking)
                    is ApiResult.NotFound -> Result.Error(GetBookingDetails.BookingNotFound)
                    else -> Result.Error(GetBookingDetails.Failed)
                }
            } catch (e: Throwable) {
                // Thrown errors are handed to getErrorResult together with Failed.
                getErrorResult(e, GetBookingDetails.Failed)
            }
        }
}
