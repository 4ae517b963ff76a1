/*
 * Wraps a LatLng collector so it can collect SearchParams. Each value's latLng is forwarded, in
 * order, and emit suspends until the wrapped collector has handled it.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.app.presentation.park.ParkViewModel.SearchParams

import kotlinx.coroutines.flow.FlowCollector

class ParkViewModelLatLngCollector(
    private val collector: FlowCollector<LatLng>
) : FlowCollector<SearchParams> {
    override suspend fun emit(value: SearchParams) {
        collector.emit(value.latLng)
    }
}
