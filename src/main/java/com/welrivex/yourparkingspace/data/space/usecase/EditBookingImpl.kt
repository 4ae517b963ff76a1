/*
 * Applies edits to an existing booking through BookSpacesApi, either without payment or paid by
 * card or token, and on success returns the refreshed booking from GetBookingDetails. All work
 * runs on Dispatchers.IO. A paid edit may need Stripe authentication: in that case makeCardPayment
 * or makeTokenPayment hands the client secret to StripeManager and returns Success(null).
 * updateBookingOnStripeCardPaymentConfirmation must then be called with the activity result to get
 * the payment intent id and confirm the update. API outcomes are mapped to BookingNotFound,
 * UpdateBookingFailed or GenericError.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.payments.StripeManager
import com.welrivex.yourparkingspace.data.payments.StripeManager.StripePaymentFailed
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestNoPayment
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestPayment
import com.welrivex.yourparkingspace.data.space.api.models.UpdateBookingRequestPayment
import com.welrivex.yourparkingspace.domain.models.Booking
import com.welrivex.yourparkingspace.domain.usecase.EditBooking
import com.welrivex.yourparkingspace.domain.usecase.EditBooking.BookingNotFound
import com.welrivex.yourparkingspace.domain.usecase.EditBooking.UpdateBookingFailed
import com.welrivex.yourparkingspace.domain.usecase.GetBookingDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditBookingImpl(
    private val bookSpacesApi: BookSpacesApi,
    private val getBookingDetails: GetBookingDetails,
    private val stripeManager: StripeManager
) : EditBooking {

    /**
     * Make the request off the main thread
     * Booking i.e. API request is made in background thread Dispatchers.IO
     */
    override suspend fun updateBooking(
        bookingId: Long,
        request: ConfirmUpdateRequestNoPayment
    ): Result<Booking> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // return@withContext leaves the whole withContext block with the mapped result, so
                // the getOrElse below only handles thrown exceptions, such as the throw for
                // unexpected response types.
                return@withContext when(val response = bookSpacesApi.updateBookingWithNoPayment(bookingId, request)) {
                    is ApiResponse.Success -> {
                        // Success triggers a second request for the booking's details, so the
                        // caller gets the booking as the server now holds it.
                        getBookingDetails.execute(bookingId)
                    }
                    is ApiResponse.ResourceConflict -> Result.Error(UpdateBookingFailed)
                    is ApiResponse.ResourceNotFound -> Result.Error(BookingNotFound)
                    else -> throw Exception()
                }
            }.getOrElse {
                // Any exception, including the throw for unexpected responses, becomes
                // GenericError.
                Result.Error(GenericError)
            }
        }
    }

    /**
     * Unlike updateBooking, this body has no runCatching, so exceptions from the API or Stripe
     * reach the caller.
     */
    override suspend fun makeCardPayment(
        fragment: Fragment,
        bookingId: Long,
        request: UpdateBookingRequestPayment
    ): Result<Booking?> {
        return withContext(Dispatchers.IO) {
            return@withContext when(val response = bookSpacesApi.updateBookingWithCard(bookingId, request)) {
                is ApiResponse.Success -> {
                    val purchaseBooking = response.response
                    // Only an explicit true needs client-side authentication; a null response or
                    // false goes straight to fetching the booking details.
                    if (purchaseBooking?.requiresAction == true) {
                        // payment needs further authentication, hand it over to Stripe
                        stripeManager.confirmPaymentIntent(fragment, purchaseBooking.paymentIntentClientSecret ?: "")

                        // Success(null) means the booking is not yet updated; the updated booking
                        // comes later from updateBookingOnStripeCardPaymentConfirmation.
                        Result.Success(null)
                    } else {
                        getBookingDetails.execute(bookingId)
                    }
                }
                is ApiResponse.ResourceNotFound -> Result.Error(BookingNotFound)
                else -> Result.Error(GenericError)
            }
        }
    }

    /**
     * Sends its request through the same updateBookingWithCard call as makeCardPayment and handles
     * the response in the same way.
     */
    override suspend fun makeTokenPayment(
        fragment: Fragment,
        bookingId: Long,
        request: UpdateBookingRequestPayment
    ): Result<Booking?> {
        return withContext(Dispatchers.IO) {
            return@withContext when(val response = bookSpacesApi.updateBookingWithCard(bookingId, request)) {
                is ApiResponse.Success -> {
                    val purchaseBooking = response.response
                    if (purchaseBooking?.requiresAction == true) {
                        // payment needs further authentication, hand it over to Stripe
                        stripeManager.confirmPaymentIntent(fragment, purchaseBooking.paymentIntentClientSecret ?: "")

                        Result.Success(null)
                    } else {
                        getBookingDetails.execute(bookingId)
                    }
                }
                is ApiResponse.ResourceNotFound -> Result.Error(BookingNotFound)
                else -> Result.Error(GenericError)
            }
        }
    }

    /**
     * Expects the requestCode and data from the Stripe confirmation started by a make payment
     * method, plus the same request that was sent there.
     */
    override suspend fun updateBookingOnStripeCardPaymentConfirmation(
        requestCode: Int,
        data: Intent?,
        bookingId: Long,
        request: UpdateBookingRequestPayment
    ): Result<Booking> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // A null payment intent id ends the call with StripePaymentFailed, and the API is
                // never called.
                val paymentIntentId = stripeManager.handlePaymentIntentResult(requestCode, data)
                    ?: return@withContext Result.Error(StripePaymentFailed)

                // Copies every field of the original request and adds the payment intent id
                // returned by Stripe as the last argument.
                val updatedRequest = ConfirmUpdateRequestPayment(
                    request.start,
                    request.end,
                    request.vehicleId,
                    request.bookNow,
                    request.cardId,
                    request.biller,
                    request.token,
                    paymentIntentId
                )

                return@withContext when(val response = bookSpacesApi.updateBookingOnPaymentConfirmation(bookingId, updatedRequest)) {
                    is ApiResponse.Success -> {
                        getBookingDetails.execute(bookingId)
                    }
                    is ApiResponse.ResourceConflict -> {
                        Result.Error(UpdateBookingFailed)
                    }
                    is ApiResponse.ResourceNotFound -> Result.Error(BookingNotFound)
                    else -> throw Exception()
                }
            }.getOrElse {
                // Any exception, including the throw for unexpected response types, is turned into
                // GenericError.
                Result.Error(GenericError)
            }
        }
    }
}
