/*
 * Fetches an ANPR session for a vehicle at the on-exit space and writes the result into the
 * on-exit state, showing loading while the call runs.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PostPayType
import com.welrivex.yourparkingspace.auth.domain.models.Result

internal suspend fun observeAnprVehicle(model: SelectParkingViewModel, vrn: String) {
    // With no on-exit state there is nothing to update, so loading is never set.
    val onExit = model._onExit.value ?: return

    model._onExit.emit(onExit.copy(anprLoading = true))

    when (val getAnprSession = model.fetchAnprSession(onExit.spaceId, vrn)) {
        is Result.Success -> {
            // The current value is re-read, so changes made during the fetch are kept. If it was
            // cleared, the earlier snapshot is used.
            model._onExit.emit(
                (model._onExit.value ?: onExit).copy(
                    postPayType = PostPayType.AnprSession,
                    session = getAnprSession.value.start,
                    anprLoading = false
                )
            )
        }

        is Result.Error -> {
            // Any fetch error falls back to honesty post-pay and clears loading.
            model._onExit.emit((model._onExit.value ?: onExit).copy(postPayType = PostPayType.AnprHonesty, anprLoading = false))
        }
    }
}
