package com.welrivex.yourparkingspace.app.presentation.park

import com.welrivex.yourparkingspace.domain.models.LtPlanType

import kotlinx.coroutines.flow.FlowCollector

/** A collector that extracts the plan type from flow emission and sends it to the consumer */
class PlanTypeCollector(private val collector: FlowCollector<LtPlanType>) : FlowCollector<SearchParams> {
    override suspend fun emit(value: SearchParams) {
        // Every emission is forwarded, so a repeated plan type reaches the consumer again.
        collector.emit(value.selectedPlan)
    }
}
