/*
 * Emits a ShowBooking navigation event on the view model's channel each time it is invoked.
 */
package com.welrivex.yourparkingspace.app.presentation.spaceowner

class StateEventEmitter(
    private val viewModel: SpaceOwnerViewModel
) {
    suspend operator fun invoke() {
        viewModel.channel.emit(
            SpaceOwnerViewModel.NavigationEvent.ShowBooking
        )
    }
}
