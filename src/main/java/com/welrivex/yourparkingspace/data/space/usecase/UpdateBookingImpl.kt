/*
 * Updates an existing parking booking through the booking API, by card or token payment or with no
 * payment. The payment paths send the update; if the server reports that the payment needs further
 * action, StripeManager starts confirmation of the payment intent from the given fragment and a
 * success holding no booking is returned. The outcome of that confirmation is then handled by
 * updateBookingOnStripeCardPaymentConfirmation, which sends the confirmed intent back to the
 * server. When an update completes, the current booking is re-read through GetBookingDetails, and
 * all work runs on Dispatchers.IO.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.payments.StripeManager
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestNoPayment
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestPayment
import com.welrivex.yourparkingspace.data.space.api.models.UpdateBookingRequestPayment
import com.welrivex.yourparkingspace.domain.models.booking.Booking
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import com.welrivex.yourparkingspace.domain.usecase.UpdateBooking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateBookingImpl(
    private val bookSpacesApi: BookSpacesApi,
    private val getBookingDetails: GetBookingDetails,
    private val stripeManager: StripeManager
) : UpdateBooking {

    override suspend fun makeCardPayment(
        fragment: Fragment,
        bookingId: Long,
        request: UpdateBookingRequestPayment
    ): Result<out Booking> = withContext(Dispatchers.IO) {

        when (val response = bookSpacesApi.updateBookingWithCard(bookingId, request)) {
            is ApiResponse.Success -> {
                // A null body or requiresAction false makes the chain yield null, so the elvis
                // re-reads the booking; only requiresAction true skips the re-read.
                return@withContext response.response
                    ?.takeIf { it.requiresAction }
                    ?.let {
                        // A null client secret is passed on as an empty string rather than
                        // stopping the call.
                        stripeManager.confirmPaymentIntent(fragment, it.paymentIntentClientSecret ?: "")
                        // Return success with null booking to identify that it isn't updated yet.
                        return@let Result.Success<Booking>(null)
                    } ?: return@withContext getBookingDetails.execute(bookingId)
            }
            is ApiResponse.ResourceNotFound -> return@withContext Result.Error(UpdateBooking.BookingNotFound)
            else -> return@withContext Result.Error(GenericError)
        }
    }

    override suspend fun makeTokenPayment(fragment: Fragment, bookingId: Long, request: UpdateBookingRequestPayment): Result<out Booking> = withContext(Dispatchers.IO) {
        // Uses the same updateBookingWithCard endpoint and request type as makeCardPayment, with
        // identical result mapping.
        return@withContext when(val response = bookSpacesApi.updateBookingWithCard(bookingId, request)) {
            is ApiResponse.Success -> {
                return@withContext response.response
                    ?.takeIf { it.requiresAction }
                    ?.let {
                        stripeManager.confirmPaymentIntent(fragment, it.paymentIntentClientSecret ?: "")
                        // Return success with null booking to identify that it isn't updated yet.
                        return@let Result.Success<Booking>(null)
                    } ?: return@withContext getBookingDetails.execute(bookingId)
            }
            is ApiResponse.ResourceNotFound -> Result.Error(UpdateBooking.BookingNotFound)
            else -> Result.Error(GenericError)
        }
    }

    override suspend fun updateBookingOnStripeCardPaymentConfirmation(
        requestCode: Int,
        data: Intent,
        bookingId: Long,
        request: UpdateBookingRequestPayment
    ): Result<Booking> = withContext(Dispatchers.IO) {

        // Any exception, including the one thrown for unhandled response types, is turned into an
        // error result by getErrorResult.
        runCatching {
            // A null result from the Stripe handler means confirmation did not yield an intent, so
            // the server is never called.
            val intent = stripeManager.handlePaymentIntentResult(requestCode, data)
                ?: return@runCatching Result.Error(StripeManager.StripePaymentFailed)
            // Repeats the original dates, vehicle, card, biller and token alongside the confirmed
            // intent, so the confirmation carries the same update that was first requested.
            val payment = ConfirmUpdateRequestPayment(
                request.start,
                request.end,
                request.vehicleId,
                request.cardId,
                request.biller,
                request.token,
                intent
            )
            val response = bookSpacesApi.updateBookingOnPaymentConfirmation(bookingId, payment)
            // Success re-reads the booking, a conflict maps to UpdateBookingFailed, and any other
            // response is thrown to reach the getOrElse mapping.
            when (response) {
                is ApiResponse.Success -> return@runCatching getBookingDetails.execute(bookingId)
                is ApiResponse.ResourceNotFound -> Result.Error(UpdateBooking.BookingNotFound)
                is ApiResponse.ResourceConflict -> Result.Error(UpdateBooking.UpdateBookingFailed)
                else -> throw Exception()
            }
        }.getOrElse { it.getErrorResult() }
    }

    override suspend fun updateBooking(
        bookingId: Long,
        request: ConfirmUpdateRequestNoPayment
    ): Result<Booking> = withContext(Dispatchers.IO) {
        // Same response mapping as the confirmation path, but with no Stripe step, for updates
        // that need no payment.
        runCatching {
            when (val response = bookSpacesApi.updateBookingWithNoPayment(bookingId, request)) {
                is ApiResponse.Success -> return@runCatching getBookingDetails.execute(bookingId)
                is ApiResponse.ResourceNotFound -> Result.Error(UpdateBooking.BookingNotFound)
                is ApiResponse.ResourceConflict -> Result.Error(UpdateBooking.UpdateBookingFailed)
                else -> throw Exception()
            }
        }.getOrElse { it.getErrorResult() }
    }
}
