/*
 * Reacts to an ANPR vehicle vrn for the on-exit tab. It marks the tab as loading and fetches the
 * session for that space and vrn. It then sets the tab's post-pay type from the outcome:
 * AnprSession with the session start on Success, AnprHonesty on Error.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PostPayType
import com.welrivex.yourparkingspace.auth.domain.models.Result

@JvmInline
internal value class AnprVehicleObserver(private val viewModel: SelectParkingViewModel) {
    suspend fun onAnprVehicle(vrn: String?) {
        // The tab check runs first, so without an on-exit tab nothing happens even when a vrn is
        // given.
        val tab = viewModel.onExitState.value ?: return
        if (vrn == null) return

        // The loading flag is raised before the suspending fetch, and only the Success and Error
        // branches clear it again.
        viewModel.onExitState.emit(tab.copy(sessionLoading = true))

        // Both outcomes are copied from the latest tab once the fetch ends, keeping any change
        // made meanwhile.
        when (val result = viewModel.fetchAnprSession(
            spaceId = tab.spaceId,
            vrn = vrn,
        )) {
            is Result.Success -> viewModel.onExitState.emit(
                (viewModel.onExitState.value ?: tab).copy(
                    type = PostPayType.AnprSession,
                    start = result.value!!.start,
                    sessionLoading = false,
                ),
            )

            is Result.Error -> viewModel.onExitState.emit(
                (viewModel.onExitState.value ?: tab).copy(
                    type = PostPayType.AnprHonesty,
                    sessionLoading = false,
                ),
            )

            else -> Unit
        }
    }
}
