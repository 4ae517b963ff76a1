/*
 * Derives a stream of registration strings from vehicle states, emitting only when a state carries
 * a vrn. Other states produce nothing, so the output can be shorter than the input.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.VehicleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VehicleVrnFlow(
    private val flow: Flow<VehicleState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(VehicleVrnFlowCollector(collector))
    }
}
