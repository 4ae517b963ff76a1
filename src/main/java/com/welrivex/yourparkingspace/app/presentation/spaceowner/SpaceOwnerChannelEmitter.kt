/*
 * Emits a ShowBooking navigation event on the view model's channel each time the object is
 * invoked.
 */
package com.welrivex.yourparkingspace.app.presentation.spaceowner

class SpaceOwnerChannelEmitter(
    private val viewModel: SpaceOwnerViewModel
) {
    suspend operator fun invoke() {
        viewModel.channel.emit(
            SpaceOwnerViewModel.NavigationEvent.ShowBooking
        )
    }
}
