/*
 * Maps each vehicle state emission to a VRN, taking it from express or selected vehicles and
 * emitting null for any other state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.VehicleState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

val Flow<VehicleState>.vehicleStateVrns: Flow<String?>
    get() = map { vehicleState ->
        when (vehicleState) {
            is VehicleState.ExpressVehicle -> vehicleState.vrn
            is VehicleState.SelectedVehicle -> vehicleState.vrn
            else -> null
        }
    }
