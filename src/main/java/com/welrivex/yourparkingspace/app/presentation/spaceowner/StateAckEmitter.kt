/*
 * Emits OpenBookingPage on the view model's channel, and only after that emit returns does it
 * reply null to the Flutter method call.
 */
package com.welrivex.yourparkingspace.app.presentation.spaceowner

import io.flutter.plugin.common.MethodChannel

class StateAckEmitter(
    private val viewModel: SpaceOwnerViewModel,
    private val callback: MethodChannel.Result
) {
    suspend operator fun invoke() {
        viewModel.channel.emit(
            SpaceOwnerViewModel.NavigationEvent.OpenBookingPage
        )
        callback.success(null)
    }
}
