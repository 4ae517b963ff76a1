package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless

import androidx.lifecycle.viewModelScope
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.CashlessTab
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private fun SelectParkingViewModel.setParkNowEndTime(time: Long) {
    viewModelScope.launch {
        val minute = 60_000 // One minute in milliseconds

        // Minutes from now until the given time, plus one
        var diff = ((time - System.currentTimeMillis()) / minute).toInt() + 1

        // If the diff is less than 24 hours, round it up to the next multiple of 30
        if (diff < 1440) {
            // This always rounds up by 1 to 30 minutes: 46 becomes 60, and an exact 60 becomes 90.
            // Values of 1440 and above are left unrounded.
            diff += 30 - (diff % 30)
        }

        _parkNow.update {
            it?.copy(
                endTime = diff
            )
        }
    }
}
