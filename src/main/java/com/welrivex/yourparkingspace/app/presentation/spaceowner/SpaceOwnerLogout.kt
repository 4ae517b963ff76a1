/*
 * Logs out through the view model's use case, tells the view model it finished, then replies null
 * to the Flutter method call.
 */
package com.welrivex.yourparkingspace.app.presentation.spaceowner

import io.flutter.plugin.common.MethodChannel

class SpaceOwnerLogout(
    private val viewModel: SpaceOwnerViewModel,
    private val callback: MethodChannel.Result
) {
    suspend operator fun invoke() {
        viewModel.logoutUseCase.execute()
        viewModel.onLogoutComplete()
        callback.success(null)
    }
}
