/*
 * Binds one charge point from a search response and converts it to a ChargePointSearchResult.
 */
package com.welrivex.yourparkingspace.data.models

import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.domain.models.ChargePointSearchResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiSearchResponseChargePoint(
    val id: Long = 0,
    @Json(name = "device_name") val deviceName: String? = null,
    @Json(name = "device_id") val deviceId: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
    val connectors: List<ApiConnector> = emptyList()
) {
    /**
     * Missing names become empty strings. A LatLng exists only when both lat and lng are present.
     */
    fun toDomain(): ChargePointSearchResult = ChargePointSearchResult(
        id,
        deviceName ?: "",
        deviceId ?: "",
        if (lat != null && lng != null) LatLng(lat, lng) else null,
        connectors.map { it.toDomain() }
    )
}
