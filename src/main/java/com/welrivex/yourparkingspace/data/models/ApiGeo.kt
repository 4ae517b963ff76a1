package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.GeoData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiGeo(
        val point: ApiGeoPoint? = null,
        val poly: List<ApiGeoPoint>? = null
) {
    /**
     * A null point or poly stays null in the domain model. An empty poly maps to an empty list.
     */
    fun toDomain() = GeoData(
            point = this.point?.toDomain(),
            poly = this.poly?.map { it.toDomain() }
    )
}
