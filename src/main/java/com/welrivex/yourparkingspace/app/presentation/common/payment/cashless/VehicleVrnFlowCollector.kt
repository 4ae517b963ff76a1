/*
 * Extracts the vrn from express or selected vehicle states and forwards it, skipping every other
 * state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.VehicleState
import kotlinx.coroutines.flow.FlowCollector

class VehicleVrnFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<VehicleState> {
    /**
     * Only the two vrn-carrying states pass. Any other VehicleState variant emits nothing, leaving
     * downstream on its last value.
     */
    override suspend fun emit(value: VehicleState) {
        (
            when (value) {
                is VehicleState.ExpressVehicle -> value.vrn
                is VehicleState.SelectedVehicle -> value.vrn
                else -> null
            }
        )?.let {
            // A null from either branch is skipped by ?.let as well.
            collector.emit(it)
        }
    }
}
