package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Forwards upstream values to the collector through a mapping collector that emits strings.
class UnsafeTransformFlow(private val upstream: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect wraps the given collector afresh and collects upstream again; nothing is
        // shared between collectors.
        upstream.collect(UnsafeTransformCollector(collector))
    }
}
