/*
 * Fetches a booking by id on the injected dispatcher and maps the API outcome into the domain
 * Result type. Only ApiResult.Success yields Result.Success with its value; every other API result
 * becomes Result.Error(GetMppBooking.Failed).
 */
package unnamed

import com.welrivex.yourparkingspace.app.domain.usecase.bookings.GetMppBooking
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.data.space.api.models.mpp.booking.ApiMppBooking

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MppBookingFetcher(
    private val bookingApi: BookingApi,
    private val ioDispatcher: CoroutineDispatcher,
) : GetMppBooking {
    override suspend fun execute(bookingId: String): Result<ApiMppBooking> {
        return withContext(ioDispatcher) {
            return@withContext try {
                when (val result = bookingApi.getMppBooking(bookingId)) {
                    is ApiResult.Success -> Result.Success(result.value)
                    else -> Result.Error(GetMppBooking.Failed)
                }
            } catch (e: Throwable) {
                // Exceptions thrown by the call go to getErrorResult with the same Failed error,
                // so callers get a Result rather than an exception.
                e.getErrorResult(GetMppBooking.Failed)
            }
        }
    }
}
