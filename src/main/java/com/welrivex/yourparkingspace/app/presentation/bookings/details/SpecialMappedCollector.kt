/*
 * Maps raw flow values into nullable pairs of a has-reviews flag and space details before passing
 * them to the wrapped collector.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import kotlinx.coroutines.flow.FlowCollector

class SpecialMappedCollector<T : Any>(
    private val collector: FlowCollector<Pair<Boolean, SpaceDetails>?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A non-null value that is not SpaceDetails makes this cast throw; null passes through as
        // null. Null reviews count as 0, giving false.
        val spaceDetails = value as SpaceDetails?

        // pairs the details with whether the space has any reviews
        collector.emit(spaceDetails?.let {
            ((it.reviews?.count ?: 0) > 0) to it
        })

    }
}
