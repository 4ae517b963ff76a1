/*
 * Maps every incoming search-params value to its selectedPlan and emits it, one emission out for
 * each in, with no filtering or deduplication.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import com.welrivex.yourparkingspace.domain.models.LtPlanType

import kotlinx.coroutines.flow.FlowCollector

internal class SelectedPlanCollector(
    private val collector: FlowCollector<LtPlanType>,
): FlowCollector<ParkViewModel.SearchParams> {
    override suspend fun emit(value: ParkViewModel.SearchParams) {
        collector.emit(value.selectedPlan)
    }
}
