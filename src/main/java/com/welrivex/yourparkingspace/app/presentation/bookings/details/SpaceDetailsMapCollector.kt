/*
 * Forwards each space details value as a pair of whether its review count is above zero and the
 * details. Null stays null; a null reviews object counts as zero, giving false.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import kotlinx.coroutines.flow.FlowCollector

class SpaceDetailsMapCollector(
    private val collector: FlowCollector<Pair<Boolean, SpaceDetails>?>
) : FlowCollector<SpaceDetails?> {
    override suspend fun emit(value: SpaceDetails?) = collector.emit(
        value?.let {
            // first: whether the space has any reviews
            Pair(it.reviews?.count ?: 0 > 0, it)
        }
    )
}
