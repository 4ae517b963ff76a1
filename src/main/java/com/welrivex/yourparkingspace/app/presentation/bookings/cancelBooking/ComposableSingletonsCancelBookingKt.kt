/*
 * Holds two composable lambdas that only render the cancellation-confirmed title and message
 * objects, so callers can pass them where composable content slots are expected.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.cancelBooking

import androidx.compose.runtime.Composable

object ComposableSingletonsCancelBookingKt {
    internal val lambda1: @Composable () -> Unit = { ComposableSingletonsCancelBookingKt1() }

    internal val lambda2: @Composable () -> Unit = { ComposableSingletonsCancelBookingKt2() }
}
