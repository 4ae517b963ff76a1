/*
 * Cancels a booking through the booking API on the injected I/O dispatcher and maps the response
 * to a domain Result: success gives Unit, an unprocessable-entity reply keeps its message, and any
 * other reply yields CancelBooking.Failed.
 */
package unnamed

import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBooking
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.auth.domain.models.toResultErrorWithMessage
import com.welrivex.yourparkingspace.data.space.api.models.BookingCancellationRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CancelBookingImpl(
    private val bookingApi: BookingApi,
    private val ioDispatcher: CoroutineDispatcher
) : CancelBooking {
    override suspend fun execute(id: Long, request: BookingCancellationRequest): Result<Unit> = withContext(ioDispatcher) {
        try {
            when (val result = bookingApi.cancelBooking(id, request)) {
                is ApiResult.Success -> Result.Success(Unit)
                is ApiResult.UnprocessableEntity -> result.toResultErrorWithMessage()
                else -> Result.Error(CancelBooking.Failed)
            }
        } catch (thr: Throwable) {
            // Any Throwable, coroutine cancellation included, is caught and passed to
            // getErrorResult with CancelBooking.Failed as the fallback error.
            thr.getErrorResult(CancelBooking.Failed)
        }
    }
}
