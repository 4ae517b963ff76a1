/*
 * Forwards each non-null search-params value to the wrapped collector and drops nulls, so
 * downstream collectors only ever receive SearchParams.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import kotlinx.coroutines.flow.FlowCollector

internal class NonNullSearchParamsCollector(
    private val collector: FlowCollector<ParkViewModel.SearchParams>,
): FlowCollector<ParkViewModel.SearchParams?> {
    override suspend fun emit(value: ParkViewModel.SearchParams?) {
        if (value != null) {
            collector.emit(value)
        }
    }
}
