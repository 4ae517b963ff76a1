package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportNeedToKnow

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiNeedToKnow(
    val children: String?,
    @Json(name = "dress_code")
    val dressCode: String?,
    val facilities: List<String>?
) {
    /**
     * All fields are nullable and are passed through as is; a null list is not replaced by an
     * empty one.
     */
    fun toDomain(): AirportNeedToKnow {
        return AirportNeedToKnow(
            children = this.children,
            dressCode = this.dressCode,
            facilities = this.facilities
        )
    }
}
