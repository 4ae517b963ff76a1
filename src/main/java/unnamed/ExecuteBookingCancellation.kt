/*
 * Cancels a single booking product through the booking API on the injected dispatcher, turning the
 * response or any thrown error into a Result.
 */
package unnamed

import com.welrivex.yourparkingspace.app.domain.usecase.bookings.CancelBookingProduct
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ExecuteBookingCancellation(
    private val bookingApi: BookingApi,
    private val ioDispatcher: CoroutineDispatcher,
) : CancelBookingProduct {

    override suspend fun execute(bookingId: Long, bookingProductId: Int): Result<Unit> {
        return withContext(ioDispatcher) {
            try {
                val response = bookingApi.cancelProduct(bookingId, bookingProductId)

                // Only a Success response counts; every other ApiResult variant maps to the same
                // Failed error.
                return@withContext if (response is ApiResult.Success) {
                    Result.Success(Unit)
                } else {
                    Result.Error(CancelBookingProduct.Failed)
                }
            } catch (e: Throwable) {
                // Thrown errors go to getErrorResult, with Failed as the fallback error.
                return@withContext getErrorResult(e, CancelBookingProduct.Failed)
            }
        }
    }
}
