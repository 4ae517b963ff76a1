/*
 * A geometry whose coordinates nest three lists deep, with Double values innermost.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map.models.mapdata

data class CongestionGeometry(val type: String, val coordinates: List<List<List<Double>>>)
