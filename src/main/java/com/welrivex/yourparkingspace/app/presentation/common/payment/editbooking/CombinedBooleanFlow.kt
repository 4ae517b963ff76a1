/*
 * Merges several Boolean flows into one that emits whether any latest value is true.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class CombinedBooleanFlow(private val flows: Array<Flow<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The suppression above permits this library-internal call, which keeps the latest values
        // in the factory's array.
        collector.combineInternal(
            flows,
            CombinedBooleanArrayFactory1(flows)
        ) { bs ->
            collector.emitAnyTrue(bs)
        }
    }
}
