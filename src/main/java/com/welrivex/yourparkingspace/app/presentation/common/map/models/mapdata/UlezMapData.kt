/*
 * Top-level Ulez data, shaped like CongestionMapData but holding UlezFeature items.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map.models.mapdata

data class UlezMapData(val type: String, val features: List<UlezFeature>)
