package com.welrivex.yourparkingspace.app.presentation.common.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Emits true only while none of the combined flows holds true.
class CombinedNoneTrueFlow(private val flows: Array<Flow<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Re-evaluated whenever any flow emits, once all have emitted at least once.
        combine(*flows) { booleans -> booleans.all { !it } }.collect(collector)
    }
}
