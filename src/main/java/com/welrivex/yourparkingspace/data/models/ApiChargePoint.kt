/*
 * Holds one charge point from JSON: its id, name, status, network, coordinates and connectors, all
 * required, with renamed keys mapped by @Json.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiChargePoint(
    @Json(name = "device_id") val id: String,
    @Json(name = "device_name") val title: String,
    val status: String,
    @Json(name = "device_network") val deviceNetwork: ApiChargePointNetwork,
    val lat: Double,
    val lng: Double,
    val connectors: ApiChargePointConnectorWrapper,
)
