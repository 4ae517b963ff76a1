package com.welrivex.yourparkingspace.app.presentation.park

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes a flow of any element type as a SearchParams flow; every collect call collects the
 * upstream again.
 */
internal class MappedFlow(
    private val flow: Flow<*>
) : Flow<SearchParams> {

    override suspend fun collect(collector: FlowCollector<SearchParams>) {
        // Upstream values are transformed by the wrapping collector before reaching the downstream one
        flow.collect(MappedFlowCollector(collector))
    }
}
