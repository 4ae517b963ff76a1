/*
 * Describes what a bookings screen shows: loading, empty and error carry no data, while only the
 * content state holds the loaded list and its extras.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.models

import com.welrivex.yourparkingspace.common.domain.PurchasedProductVariantFull
import com.welrivex.yourparkingspace.data.database.models.UserBooking

sealed class BookingFragmentState {
    object Loading : BookingFragmentState()
    object Empty : BookingFragmentState()
    object Error : BookingFragmentState()
    /**
     * Content is a plain class, so two instances compare equal only when they are the same object.
     */
    class Content(
        val bookings: List<UserBooking>,
        val priorityProductVariantsMap: Map<String, List<PurchasedProductVariantFull>>,
        val hasMorePages: Boolean,
        val isLoggedIn: Boolean,
    ) : BookingFragmentState()
}
