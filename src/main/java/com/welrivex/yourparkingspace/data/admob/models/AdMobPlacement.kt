/*
 * Holds one ad placement's settings; only placementName can be reassigned after construction.
 */
package com.welrivex.yourparkingspace.data.admob.models

data class AdMobPlacement(
    var placementName: String,
    val enabled: Boolean,
    val maxHeightDp: Double,
    val adUnitId: String
)
