@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * Combines the given boolean flows into one flow that is true while none of them is true.
 */
class CombinedBooleanFlow(private val flows: Array<Flow<Boolean>>) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) {
		// combineInternal is internal to kotlinx.coroutines, hence the file-level Suppress; emits
		// only after every flow has emitted.
		collector.combineInternal(flows, BooleanArrayFactory(flows)) { values ->
			AnyTrueCombiner().invoke(this, values)
		}
	}
}
