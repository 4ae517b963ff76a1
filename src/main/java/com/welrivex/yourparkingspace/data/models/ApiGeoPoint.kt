package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.GeoPoint
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiGeoPoint(
        val lat: Double,
        val long: Double
) {
    /**
     * Copies lat and long unchanged, with no range check on either.
     */
    fun toDomain() = GeoPoint(
            lat = lat,
            long = long,
    )
}
