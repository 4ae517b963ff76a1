/*
 * Charge point with all-null defaults; coordinates are strings, connectors are ApiConnector items.
 */
package com.welrivex.yourparkingspace.models.api

class ApiChargePoint(
    val id: String? = null,
    val deviceName: String? = null,
    val deviceId: String? = null,
    val lat: String? = null,
    val lng: String? = null,
    val connectors: List<ApiConnector>? = null
)
