/*
 * Invoking it does nothing; it is a stateless, empty no-argument callback.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

internal object BookingDetailsScreenWithBarrierControlPreviewLambda9 : Function0<Unit> {
  override fun invoke() {
  }
}
