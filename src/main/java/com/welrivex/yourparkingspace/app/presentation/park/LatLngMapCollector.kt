package com.welrivex.yourparkingspace.app.presentation.park

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.FlowCollector

/** A collector that extracts the latlng from flow emission and sends it to the consumer */
class LatLngMapCollector(private val collector: FlowCollector<LatLng>) : FlowCollector<SearchParams> {
    override suspend fun emit(value: SearchParams) {
        // Maps one to one: each SearchParams emission yields exactly one LatLng.
        collector.emit(value.latLng())
    }
}
