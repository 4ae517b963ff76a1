/*
 * Sends the congestion-zone information dialog event when the zone is ULEZ or CCZ; every other
 * zone produces no event at all.
 */
package com.welrivex.yourparkingspace.app.presentation.park

import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapFragment

internal suspend fun ParkViewModel.showZoneInformation(zone: AppMapFragment.Zone) {
    when (zone) {
        AppMapFragment.Zone.LONDON_ULEZ, AppMapFragment.Zone.LONDON_CCZ -> {
            // This send suspends, so callers need a coroutine; depending on the channel's buffer
            // it may wait until the event is taken.
            _dialogEvent.send(ParkViewModel.ModalDialog.CongestionZoneInformation)
        }
        else -> {
            // Other zones have no information dialog.
        }
    }
}
