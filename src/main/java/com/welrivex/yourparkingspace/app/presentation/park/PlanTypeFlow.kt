package com.welrivex.yourparkingspace.app.presentation.park

import com.welrivex.yourparkingspace.domain.models.LtPlanType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that wraps another flow of SearchParams and exposes it as a flow of LtPlanType
 */
class PlanTypeFlow(private val source: Flow<SearchParams>) : Flow<LtPlanType> {
    override suspend fun collect(collector: FlowCollector<LtPlanType>) {
        // Each collect collects the source anew, so the consumer receives only selectedPlan.
        source.collect(PlanTypeCollector(collector))
    }
}
