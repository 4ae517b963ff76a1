/*
 * Declares a booking edit contract with four suspend functions that each return a Result: an
 * update with no payment, card and token payments that also take a Fragment, and an update that
 * takes a request code and an Intent. The three ErrorType objects name failures an implementation
 * can report through that Result.
 */
package com.welrivex.yourparkingspace.domain.usecase

import android.content.Intent
import androidx.fragment.app.Fragment
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.ConfirmUpdateRequestNoPayment
import com.welrivex.yourparkingspace.data.space.api.models.UpdateBookingRequestPayment
import com.welrivex.yourparkingspace.domain.models.Booking

interface EditBooking {

    /**
     * Each error is a singleton object, so callers can match it by identity or in a when branch.
     */
    object BookingNotFound : ErrorType()
    object UpdateBookingFailed : ErrorType()
    object PaymentFailed : ErrorType()

    suspend fun updateBooking(bookingId: Long, request: ConfirmUpdateRequestNoPayment): Result<Booking>

    /**
     * Result<out Booking> is covariant, so an implementation may return a Result typed to a
     * Booking subtype.
     */
    suspend fun makeCardPayment(fragment: Fragment, bookingId: Long, request: UpdateBookingRequestPayment): Result<out Booking>

    suspend fun makeTokenPayment(fragment: Fragment, bookingId: Long, request: UpdateBookingRequestPayment): Result<out Booking>

    suspend fun updateBookingOnStripeCardPaymentConfirmation(requestCode: Int, data: Intent, bookingId: Long, request: UpdateBookingRequestPayment): Result<Booking>
}
