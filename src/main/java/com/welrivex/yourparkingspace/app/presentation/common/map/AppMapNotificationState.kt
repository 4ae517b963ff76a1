/*
 * Banner states that AppMapState picks from its network and location flags.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map

enum class AppMapNotificationState {
    None,
    NetworkWarning,
    PermissionWarning,
    ServiceWarning,
    PermissionAndServiceWarning
}
