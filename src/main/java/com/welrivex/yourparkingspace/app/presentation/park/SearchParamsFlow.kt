/*
 * Presents a flow of nullable search params as a non-null flow: each collect call runs the
 * upstream through a fresh NonNullSearchParamsCollector, skipping nulls.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchParamsFlow(
    private val upstream: Flow<ParkViewModel.SearchParams?>
): Flow<ParkViewModel.SearchParams> {
    override suspend fun collect(collector: FlowCollector<ParkViewModel.SearchParams>) {
        upstream.collect(
            NonNullSearchParamsCollector(collector),
        )
    }
}
