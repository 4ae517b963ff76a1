/*
 * A single shared empty callback; calling invoke performs no action at all.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.list.bookingCard

internal object BookingsListCardActivePreviewLambda : () -> Unit {
    override fun invoke() = Unit
}
