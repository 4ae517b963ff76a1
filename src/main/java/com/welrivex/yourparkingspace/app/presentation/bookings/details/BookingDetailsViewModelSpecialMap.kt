package com.welrivex.yourparkingspace.app.presentation.bookings.details

import com.welrivex.yourparkingspace.domain.models.SpaceDetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps a flow of space details to pairs of (has reviews, details).
internal class BookingDetailsViewModelSpecialMap(private val source: Flow<SpaceDetails?>) : Flow<Pair<Boolean, SpaceDetails>?> {

    /**
     * Each call collects the source again, and values are passed on one at a time without
     * buffering.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, SpaceDetails>?>) {
        source.collect(BookingDetailsViewModelSpecialMapCollector(collector))
    }
}
