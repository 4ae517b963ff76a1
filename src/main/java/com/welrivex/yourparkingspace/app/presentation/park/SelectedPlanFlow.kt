/*
 * Derives a plan-type flow from a search-params flow by collecting the upstream through
 * SelectedPlanCollector; identical plans in a row are each emitted again.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import com.welrivex.yourparkingspace.domain.models.LtPlanType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedPlanFlow(
    private val upstream: Flow<ParkViewModel.SearchParams>,
): Flow<LtPlanType> {
    override suspend fun collect(collector: FlowCollector<LtPlanType>) {
        upstream.collect(
            SelectedPlanCollector(collector),
        )
    }
}
