/*
 * Shows the map's status banners in a column aligned to top and start, driven by a single
 * AppMapState. Each banner compares notificationState against a different AppMapNotificationState
 * value, so one state value makes at most one banner visible. Each banner's click is routed to the
 * matching callback on the state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map.banners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapNotificationState
import com.welrivex.yourparkingspace.app.presentation.common.map.AppMapState
import com.welrivex.yourparkingspace.app.presentation.common.map.NetworkErrorBanner

@Composable
fun AppMapBannersManager(state: AppMapState) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NetworkErrorBanner(
            visible = state.notificationState == AppMapNotificationState.NetworkWarning,
            onClick = state.onNetworkErrorClick,
        )

        // The combined warning's click calls the permission handler first and then the service
        // handler. Because remember is keyed on state, the lambda is rebuilt only when a different
        // state instance arrives.
        LocationPermissionAndServiceWarningBanner(
            visible = state.notificationState == AppMapNotificationState.PermissionAndServiceWarning,
            onClick = remember(state) {
                { state.onLocationPermissionWarningClick(); state.onLocationServiceWarningClick() }
            }
        )

        LocationPermissionWarningBanner(
            visible = state.notificationState == AppMapNotificationState.PermissionWarning,
            onClick = state.onLocationPermissionWarningClick
        )

        LocationServiceWarningBanner(
            visible = state.notificationState == AppMapNotificationState.ServiceWarning,
            onClick = state.onLocationServiceWarningClick
        )
    }
}
