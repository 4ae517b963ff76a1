/*
 * Updates the on-exit tab when an ANPR vrn arrives. It marks the tab loading, fetches a session
 * for the tab's space and vrn, then writes the outcome back. Success takes the session's start and
 * type AnprSession. An error sets AnprHonesty and keeps the existing start.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PostPayType
import com.welrivex.yourparkingspace.auth.domain.models.Result

internal class ObserveAnprVehicleCollector(
    private val viewModel: SelectParkingViewModel,
) {
    suspend operator fun invoke(vrn: String?) {
        // With no on-exit tab or a null vrn, nothing is emitted, not even the loading flag.
        val onExit = viewModel.onExitState.value ?: return
        val vrnValue = vrn ?: return

        // OnExitCollector returns early while sessionLoading is true, so no quote is requested
        // until a branch below clears it.
        viewModel.onExitState.emit(onExit.copy(sessionLoading = true))

        when (
            val result = viewModel.fetchAnprSession(
                spaceId = onExit.spaceId,
                vrn = vrnValue
            )
        ) {
            is Result.Success -> {
                // Emits copies of the latest tab once the fetch ends, keeping any change made
                // during the fetch.
                viewModel.onExitState.emit(
                    (viewModel.onExitState.value ?: onExit).copy(
                        start = result.value!!.start,
                        sessionLoading = false,
                        type = PostPayType.AnprSession
                    )
                )
            }

            is Result.Error -> {
                // The current tab value is read again here, as in the success branch, so changes
                // made during the fetch survive.
                viewModel.onExitState.emit(
                    (viewModel.onExitState.value ?: onExit).copy(
                        type = PostPayType.AnprHonesty,
                        sessionLoading = false
                    )
                )
            }

            else -> {}
        }
    }
}
