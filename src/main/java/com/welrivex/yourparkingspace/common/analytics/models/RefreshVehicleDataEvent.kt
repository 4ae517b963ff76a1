/*
 * Immutable analytics payload in which only invocationType has no default, so every caller must
 * supply it.
 */
package com.welrivex.yourparkingspace.common.analytics.models

data class RefreshVehicleDataEvent(
    val bookingId: String = "",
    val spaceId: Long = 0,
    val invocationType: InvocationType
)
