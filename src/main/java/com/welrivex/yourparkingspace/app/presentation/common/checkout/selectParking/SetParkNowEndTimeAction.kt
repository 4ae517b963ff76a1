package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking

import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.CashlessTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SetParkNowEndTimeAction(
    private val time:Long,
    private val model:SelectParkingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var minutes = (time - System.currentTimeMillis()).div(1000 * 60).toInt() + 1 // if a minute to go then round up to 1
        // Include padding to the nearest half hour but only if parking for less than 24 hours
        if (minutes < 60 * 24)
            // 95 minutes becomes 120. An exact multiple still gains 30, so 60 becomes 90.
            minutes += (30 - minutes % 30)
        // A null park-now state stays null.
        model.parkNowTabState.update {
            it?.copy(durationInMins = minutes)
        }
    }
}
