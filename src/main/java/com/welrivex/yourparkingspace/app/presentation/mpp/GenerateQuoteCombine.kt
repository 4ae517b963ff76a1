/*
 * Joins a session state and a vehicle state into one Pair without changing either, matching the
 * input shape GenerateQuoteFlow accepts.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.VehicleState

internal class GenerateQuoteCombine {

    operator fun invoke(
        sessionState: MppSessionState,
        vehicleState: VehicleState,
    ): Pair<MppSessionState, VehicleState> {
        return sessionState to vehicleState
    }
}
