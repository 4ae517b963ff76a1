/*
 * Charge point detail with status and network; every field defaults to null, and coordinates are
 * Double, unlike ApiChargePoint.
 */
package com.welrivex.yourparkingspace.models.api

class ApiChargePointDetail(
    val deviceName: String? = null,
    val deviceId: String? = null,
    val status: String? = null,
    val deviceNetwork: ApiDeviceNetwork? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val connectors: ApiConnectors? = null
)
