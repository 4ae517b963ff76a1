/*
 * Like CongestionGeometry, but its coordinates nest four lists deep instead of three.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map.models.mapdata

data class UlezGeometry(val type: String, val coordinates: List<List<List<List<Double>>>>)
