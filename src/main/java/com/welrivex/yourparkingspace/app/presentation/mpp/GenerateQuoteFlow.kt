/*
 * Requests a parking quote for the current session and vehicle, and publishes its progress to the
 * view model's quote state. It splits the pair, emits Loading, takes a registration from the
 * vehicle state and calls the getMppQuote use case. It then maps the Result to Success or Error
 * and emits that.
 */
package com.welrivex.yourparkingspace.app.presentation.mpp

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.VehicleState
import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result

internal class GenerateQuoteFlow(
    private val viewModel: MppCheckoutViewModel,
) {

    suspend operator fun invoke(
        pair: Pair<MppSessionState?, VehicleState?>,
    ) {
        val (locationDetails, vehicleState) = pair
        // With no session there is no location or dates to quote for, so nothing is emitted.
        if (locationDetails == null) return
        viewModel._quoteState.emit(MppQuoteState.Loading)

        val vehicleVrn = when (vehicleState) {
            is VehicleState.ExpressVehicle -> vehicleState.vrn
            is VehicleState.SelectedVehicle -> vehicleState.vrn
            else -> null
        }

        // Only express and selected vehicles carry a registration, so for any other state, or
        // none, no quote is requested.
        if (vehicleVrn == null) return

        val result = viewModel.getMppQuote.execute(
            locationDetails.locationId,
            vehicleVrn,
            locationDetails.startDate,
            locationDetails.endDate,
        )

        val quoteState = when (result) {
            is Result.Success -> MppQuoteState.Success(result.value)
            is Result.Error -> {
                val type = result.type
                // Only an ErrorWithMessage carries text, so any other error type gives
                // Error(null).
                val message = when (type) {
                    is ErrorWithMessage -> type.message
                    else -> null
                }
                MppQuoteState.Error(message)
            }
        }

        viewModel._quoteState.emit(quoteState)
    }
}
