/*
 * One feature of the congestion map data, pairing a type with its geometry.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map.models.mapdata

data class CongestionFeature(val type: String, val geometry: CongestionGeometry)
