package com.welrivex.yourparkingspace.app.presentation.bookings.details.edit

import com.welrivex.yourparkingspace.domain.models.Vehicle
import unnamed.RoadworthinessChecker

/**
 * Refreshes the chosen vehicle's data when the space requires a roadworthy vehicle,
 * then publishes the updated vehicle state.
 */
internal class UpdateVehicleStateCoroutine(
    private val vehicle: Vehicle?,
    private val viewModel: EditBookingViewModel,
    private val isVehicleConfirmed: Boolean?
) {
    /**
     * The vehicle state is left untouched when the vehicle fails the roadworthiness check.
     */
    suspend operator fun invoke() {
        var newVehicle: Vehicle? = vehicle
        // Refresh runs only if config allows it, the space needs a roadworthy vehicle, and a
        // vehicle was given.
        if (viewModel.config.allowVehicleDataRefreshFromDrive &&
            viewModel.getBookingSpace().requiresRoadWorthyVehicle &&
            vehicle != null
        ) {
            val refreshedVehicle = viewModel.refreshVehicleData(vehicle)
            if (!RoadworthinessChecker.isRoadworthy(refreshedVehicle, viewModel.getBookingSpace().roadworthyGracePeriod)) {
                viewModel.mutableUiEvents.p(
                    EditBookingViewModel.ViewEvent.ShowError(EditBookingViewModel.BookingError.VehicleNotRoadworthy)
                )
                return
            }
            newVehicle = refreshedVehicle
        }
        val current = viewModel.mutableVehicleState.value
        // With no state published yet, nothing is published.
        if (current != null) {
            // A null confirmation or vehicle keeps the current value.
            viewModel.mutableVehicleState.p(
                EditBookingViewModel.VehicleState(
                    isVehicleConfirmed ?: current.isVehicleConfirmed,
                    newVehicle ?: current.selectedVehicle,
                    // The previously selected vehicle is kept as the previous one only when a new vehicle is chosen
                    if (newVehicle != null) current.selectedVehicle else current.previousVehicle
                )
            )
        }
    }
}
