/*
 * Holds map connectivity and location flags plus click callbacks, and derives one
 * notificationState from the flags when each instance is built.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map

data class AppMapState(
    val hasNetworkError: Boolean = false,
    val hasLocationPermission: Boolean = true,
    val hasLocationServiceEnabled: Boolean = true,
    val onLocationPermissionWarningClick: () -> Unit = {},
    val onLocationServiceWarningClick: () -> Unit = {},
    val onNetworkErrorClick: () -> Unit = {},
) {

    // The first match wins, so a network error hides the location warnings. For example, no
    // network and no permission gives NetworkWarning, while both location flags false gives
    // PermissionAndServiceWarning.
    val notificationState = when {
        hasNetworkError -> AppMapNotificationState.NetworkWarning
        !hasLocationPermission && !hasLocationServiceEnabled -> AppMapNotificationState.PermissionAndServiceWarning
        !hasLocationPermission -> AppMapNotificationState.PermissionWarning
        !hasLocationServiceEnabled -> AppMapNotificationState.ServiceWarning
        else -> AppMapNotificationState.None
    }
}
