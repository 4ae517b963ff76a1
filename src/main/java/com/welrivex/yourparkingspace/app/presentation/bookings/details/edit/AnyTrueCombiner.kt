package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import kotlinx.coroutines.flow.FlowCollector

internal class AnyTrueCombiner {
    /**
     * Emits true only when none of the combined values is true.
     */
    suspend fun invoke(collector: FlowCollector<Boolean>, values: Array<Boolean>) {
        // [false, false] gives true, [true, false] gives false, an empty array gives true.
        collector.emit(values.none { it })
    }
}
