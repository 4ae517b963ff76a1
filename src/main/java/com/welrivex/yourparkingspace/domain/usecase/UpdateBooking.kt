/*
 * Declares ways to change a booking by id: card or token payment from a Fragment, an update that
 * needs no payment, or completion from a request code and Intent after Stripe card confirmation.
 * Each call suspends and returns a Result of Booking.
 */
package com.welrivex.yourparkingspace.domain.usecase

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestNoPayment
import com.welrivex.yourparkingspace.data.space.api.models.UpdateBookingRequestPayment
import com.welrivex.yourparkingspace.domain.models.booking.Booking

interface UpdateBooking {

    /**
     * Three error objects separate the outcomes booking not found, update failed and a general
     * failure.
     */
    object BookingNotFound : ErrorType()
    object UpdateBookingFailed : ErrorType()
    object Failed : ErrorType()

    /**
     * The out projection allows returning a Result typed to a Booking subtype.
     */
    suspend fun makeCardPayment(
        fragment: Fragment,
        bookingId: Long,
        request: UpdateBookingRequestPayment
    ): Result<out Booking>

    suspend fun makeTokenPayment(
        fragment: Fragment,
        bookingId: Long,
        request: UpdateBookingRequestPayment
    ): Result<out Booking>

    suspend fun updateBooking(
        bookingId: Long,
        request: ConfirmUpdateRequestNoPayment
    ): Result<Booking>

    suspend fun updateBookingOnStripeCardPaymentConfirmation(
        requestCode: Int,
        data: Intent,
        bookingId: Long,
        request: UpdateBookingRequestPayment
    ): Result<Booking>
}
