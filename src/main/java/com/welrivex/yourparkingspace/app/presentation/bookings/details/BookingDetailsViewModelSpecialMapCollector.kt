package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.domain.models.SpaceDetails

import kotlinx.coroutines.flow.FlowCollector

// Wraps the downstream collector and transforms each value before passing it on.
internal class BookingDetailsViewModelSpecialMapCollector<T>(
    private val downstream: FlowCollector<Pair<Boolean, SpaceDetails>?>
) : FlowCollector<T> {

    /**
     * Unchecked cast: each value must be a SpaceDetails or null. A null value is passed on as
     * null, and null reviews count as zero.
     */
    override suspend fun emit(value: T) {
        // Pairs the details with whether they have any reviews.
        val newValue = (value as SpaceDetails?)?.let {
            ((it.reviews?.count ?: 0) > 0) to it
        }
        downstream.emit(newValue)
    }
}
