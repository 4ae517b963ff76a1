/*
 * Wraps the list of per-placement ad settings in a single data field.
 */
package com.welrivex.yourparkingspace.data.admob.models

data class AdMobConfigurationData(
    val data: List<AdMobPlacementConfiguration>
)
