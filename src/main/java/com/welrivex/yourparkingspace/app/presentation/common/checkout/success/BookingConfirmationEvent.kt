/*
 * Events a booking confirmation view model emits: show the booked items with an express flag, or a
 * web loyalty offer.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.success

import com.welrivex.yourparkingspace.domain.models.booking.Booking

sealed class BookingConfirmationEvent {
    data class OnViewBookingClick(val booking: Booking, val bookings: List<Booking>, val isExpressBooking: Boolean) : BookingConfirmationEvent()
    data class ShowWebLoyalty(val webLoyaltyId: String) : BookingConfirmationEvent()
}
