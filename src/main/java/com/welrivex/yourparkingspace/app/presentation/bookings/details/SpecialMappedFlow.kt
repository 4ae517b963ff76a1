/*
 * Wraps an untyped flow so that each collection passes through SpecialMappedCollector, yielding
 * nullable pairs of a has-reviews flag and space details.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.domain.models.SpaceDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMappedFlow(
    private val flow: Flow<Any?>,
) : Flow<Pair<Boolean, SpaceDetails>?> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, SpaceDetails>?>) {
        flow.collect(SpecialMappedCollector<Any>(collector))
    }
}
