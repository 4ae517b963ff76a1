/*
 * Wraps a flow of nullable space details so that each collected value passes through
 * SpaceDetailsMapCollector, arriving downstream as null or a (has reviews, details) pair.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpaceDetailsFlowMapper(private val source: Flow<SpaceDetails?>) : Flow<Pair<Boolean, SpaceDetails>?> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, SpaceDetails>?>) =
        source.collect(SpaceDetailsMapCollector(collector))
}
