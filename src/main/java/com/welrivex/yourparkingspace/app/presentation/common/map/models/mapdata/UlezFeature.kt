/*
 * One feature of the Ulez map data, pairing a type with its geometry.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map.models.mapdata

data class UlezFeature(val type: String, val geometry: UlezGeometry)
