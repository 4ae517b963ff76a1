package com.welrivex.yourparkingspace.data.admob.models

import unnamed.Yn2

/**
 * Every field has a default, so a missing value leaves the placement disabled, with an empty name
 * and unit id.
 */
data class AdMobPlacementConfiguration(
    @Yn2("placement_name") val placementName: String = "",
    @Yn2("enabled") val enabled: Boolean = false,
    @Yn2("maximum_height") val maxHeightDp: Double = 0.0,
    @Yn2("ad_unit_id") val adUnitId: String = ""
) {
    fun toAdMobPlacement() = AdMobPlacement(placementName, enabled, maxHeightDp, adUnitId)
}
