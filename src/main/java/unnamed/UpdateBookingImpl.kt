/*
 * Runs booking changes against the booking API on the IO dispatcher and maps API outcomes to
 * domain results. Paid changes call purchaseBooking. If the response asks for extra action, Stripe
 * confirmation starts and the call returns success without a booking.
 * updateBookingOnStripeCardPaymentConfirmation then sends the Stripe result with the payment
 * update. Apart from that pending case, a successful API call is followed by a fresh
 * booking-details fetch.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestNoPayment
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestPayment
import com.welrivex.yourparkingspace.data.space.api.models.UpdateBookingRequestPayment
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UpdateBookingImpl(
    private val bookSpacesApi: BookSpacesApi,
    private val getBookingDetails: GetBookingDetails,
    private val stripeManager: StripeManager,
    private val ioDispatcher: CoroutineDispatcher
) : UpdateBooking {

    /**
     * No exceptions are caught here, unlike updateBooking, so anything thrown by the API or Stripe
     * call reaches the caller.
     */
    override suspend fun makeCardPayment(
        fragment: Fragment,
        bookingId: Long,
        updateBookingRequestPayment: UpdateBookingRequestPayment
    ): Result<Booking> = withContext(ioDispatcher) {
        when (val result = bookSpacesApi.purchaseBooking(bookingId, updateBookingRequestPayment)) {
            is ApiResult.Success -> {
                // A null response body counts as needing no action, so the booking is fetched at
                // once.
                if (result.value?.requiresAction == true) {
                    stripeManager.confirmPayment(
                        fragment,
                        result.value?.paymentIntentClientSecret ?: ""
                    )
                    // Leaves withContext with no booking, so callers must wait for the
                    // confirmation result rather than treat this as done.
                    return@withContext Result.Success(null)
                } else {
                    // The details fetch's own Result, errors included, becomes the method's
                    // result.
                    getBookingDetails.execute(bookingId)
                }
            }

            is ApiResult.NotFound -> Result.Error(UpdateBooking.BookingNotFound)
            else -> Result.Error(UpdateBooking.Failed)
        }
    }

    /**
     * Same steps and endpoint as makeCardPayment.
     */
    override suspend fun makeTokenPayment(
        fragment: Fragment,
        bookingId: Long,
        updateBookingRequestPayment: UpdateBookingRequestPayment
    ): Result<Booking> = withContext(ioDispatcher) {
        when (val result = bookSpacesApi.purchaseBooking(bookingId, updateBookingRequestPayment)) {
            is ApiResult.Success -> {
                if (result.value?.requiresAction == true) {
                    stripeManager.confirmPayment(
                        fragment,
                        result.value?.paymentIntentClientSecret ?: ""
                    )
                    return@withContext Result.Success(null)
                } else {
                    getBookingDetails.execute(bookingId)
                }
            }

            is ApiResult.NotFound -> Result.Error(UpdateBooking.BookingNotFound)
            else -> Result.Error(UpdateBooking.Failed)
        }
    }

    /**
     * Applies a change needing no payment: UnprocessableEntity maps to UpdateBookingFailed,
     * NotFound to BookingNotFound, and any other response to Failed.
     */
    override suspend fun updateBooking(
        bookingId: Long,
        confirmUpdateRequestNoPayment: ConfirmUpdateRequestNoPayment
    ): Result<Booking> = withContext(ioDispatcher) {
        runCatching {
            when (bookSpacesApi.updateBookingNoPayment(bookingId, confirmUpdateRequestNoPayment)) {
                is ApiResult.Success -> getBookingDetails.execute(bookingId)
                is ApiResult.UnprocessableEntity -> Result.Error(UpdateBooking.UpdateBookingFailed)
                is ApiResult.NotFound -> Result.Error(UpdateBooking.BookingNotFound)
                else -> Result.Error(UpdateBooking.Failed)
            }
        }.getOrElse {
            // Any exception thrown inside runCatching, including from getBookingDetails, becomes
            // an error result via getErrorResult with Failed passed in.
            it.getErrorResult(UpdateBooking.Failed)
        }
    }

    /**
     * Completes a payment that needed Stripe authentication; requestCode and data go straight to
     * handlePaymentIntentResult.
     */
    override suspend fun updateBookingOnStripeCardPaymentConfirmation(
        requestCode: Int,
        data: Intent,
        bookingId: Long,
        updateRequestBookingNoPayment: UpdateBookingRequestPayment
    ): Result<Booking> = withContext(ioDispatcher) {
        // Both return@withContext statements leave withContext directly, so their results skip
        // getOrElse and only thrown exceptions reach it.
        runCatching {
            // A missing authentication result is reported as a cancelled payment
            val stripeData = stripeManager.handlePaymentIntentResult(requestCode, data)
                ?: return@withContext Result.Error(StripeManager.CancelledErrorType)

            // Copies start, end, vehicle, card, biller and token from the original request and
            // attaches the Stripe result.
            val updateBookingRequestPayment = ConfirmUpdateRequestPayment(
                start = updateRequestBookingNoPayment.start,
                end = updateRequestBookingNoPayment.end,
                vehicleId = updateRequestBookingNoPayment.vehicleId,
                cardId = updateRequestBookingNoPayment.cardId,
                biller = updateRequestBookingNoPayment.biller,
                token = updateRequestBookingNoPayment.token,
                stripeData = stripeData
            )

            // Error mapping matches updateBooking, so callers can handle both update paths alike.
            return@withContext when (bookSpacesApi.updateBookingWithPayment(
                bookingId,
                updateBookingRequestPayment
            )) {
                is ApiResult.Success -> getBookingDetails.execute(bookingId)
                is ApiResult.UnprocessableEntity -> Result.Error(UpdateBooking.UpdateBookingFailed)
                is ApiResult.NotFound -> Result.Error(UpdateBooking.BookingNotFound)
                else -> Result.Error(UpdateBooking.Failed)
            }
        }.getOrElse {
            it.getErrorResult(UpdateBooking.Failed)
        }
    }
}
