/*
 * Models the vehicle step of checkout as a sealed set of states: no vehicles with a login flag,
 * loading, a registration selected from a vehicle list, or an express registration. A when over it
 * can therefore be exhaustive across these four cases.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common

import com.welrivex.yourparkingspace.domain.models.Vehicle

sealed class VehicleState {
    class NoVehicles(val loggedIn: Boolean) : VehicleState()
    class SelectedVehicle(
        val vrn: String,
        val vehicleText: String?,
        val vehicles: List<Vehicle>
    ) : VehicleState()

    object Loading : VehicleState()

    class ExpressVehicle(val vrn: String) : VehicleState() {
        fun toVehicle(): Vehicle {
            // Fixed sentinel id for the express vehicle
            return Vehicle(Vehicle.EXPRESS_ID, vrn, false)
        }
    }
}
