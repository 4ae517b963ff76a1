package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import kotlinx.coroutines.flow.update

/**
 * Updates park-now expected minutes from the selected end time.
 */
private class ParkNowEndTimeUpdater(
    private val endMillis: Long,
    private val viewModel: SelectParkingViewModel,
) {
    suspend fun run() {
        // Remaining minutes are truncated, then one is added: 45 minutes 30 seconds ahead gives
        // 46.
        var updatedMinutes = ((endMillis - System.currentTimeMillis()) / 1000 / 60).toInt() + 1
        // Below a day, step up to the next 30-minute mark
        if (updatedMinutes < 1440) {
            // An exact multiple of 30 still steps up a full 30, so 60 becomes 90.
            updatedMinutes += 30 - (updatedMinutes % 30)
        }
        viewModel.parkNowTabState.update {
            it?.copy(durationInMins = updatedMinutes)
        }
    }
}
