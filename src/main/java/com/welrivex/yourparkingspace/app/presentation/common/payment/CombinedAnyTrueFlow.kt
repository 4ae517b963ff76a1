package com.welrivex.yourparkingspace.app.presentation.common.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

// Emits true whenever at least one of the combined flows currently holds true.
class CombinedAnyTrueFlow(private val flows: Array<Flow<Boolean>>) : Flow<Boolean> {
    /**
     * Nothing is emitted until every flow has emitted at least once.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        combine(*flows) { booleans -> booleans.any { it } }.collect(collector)
    }
}
