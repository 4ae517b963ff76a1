/*
 * Gson-mapped settings for one ad placement, using empty, false or zero defaults for any argument
 * left out.
 */
package com.welrivex.yourparkingspace.data.admob.models

import com.google.gson.annotations.SerializedName

data class AdMobPlacementConfiguration(
    @SerializedName("placement_name") val placementName: String = "",
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("maximum_height") val maxHeightDp: Double = 0.0,
    @SerializedName("ad_unit_id") val adUnitId: String = ""
) {
    /**
     * Copies the four fields, by position, into an AdMobPlacement.
     */
    fun toAdMobPlacement() = AdMobPlacement(placementName, enabled, maxHeightDp, adUnitId)
}
