package com.welrivex.yourparkingspace.app.presentation.park

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.presentation.park.ParkViewModel.SearchParams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the location of each search parameters value from the upstream flow.
 */
class ParkViewModelLatLngFlow(
    private val upstream: Flow<SearchParams>
) : Flow<LatLng> {
    /**
     * Each collect call collects upstream again through a new collector. Equal consecutive
     * locations are not filtered out.
     */
    override suspend fun collect(collector: FlowCollector<LatLng>) {
        upstream.collect(ParkViewModelLatLngCollector(collector))
    }
}
