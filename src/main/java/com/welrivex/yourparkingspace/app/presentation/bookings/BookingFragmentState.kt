/*
 * Screen states for the bookings list: loading, error, empty (possibly with a user), or content
 * with bookings and a flag for whether more pages remain.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

import com.welrivex.yourparkingspace.domain.account.User
import com.welrivex.yourparkingspace.domain.models.Booking

sealed class BookingFragmentState {
    object Loading : BookingFragmentState()
    object Error : BookingFragmentState()
    class Empty(val user: User?) : BookingFragmentState()

    class Content(
        val bookings: List<Booking>,
        val hasMorePages: Boolean
    ) : BookingFragmentState()
}
