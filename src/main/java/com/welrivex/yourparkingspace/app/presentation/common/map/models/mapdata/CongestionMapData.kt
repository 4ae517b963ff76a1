/*
 * Top-level congestion data: a type string and its list of features.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map.models.mapdata

data class CongestionMapData(val type: String, val features: List<CongestionFeature>)
