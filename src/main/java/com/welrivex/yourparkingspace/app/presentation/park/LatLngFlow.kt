package com.welrivex.yourparkingspace.app.presentation.park

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that wraps another flow of SearchParams and exposes it as a flow of LatLng
 */
class LatLngFlow(private val source: Flow<SearchParams>) : Flow<LatLng> {
    override suspend fun collect(collector: FlowCollector<LatLng>) {
        // Each collect starts a fresh collection of the source; nothing is cached or shared.
        source.collect(LatLngMapCollector(collector))
    }
}
