package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeIncluded

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiIncluded(
    val drinks: List<String>?,
    val extras: List<String>?,
    val food: List<String>?
) {
    /**
     * Lists are passed on unchanged; a null list stays null and is not turned into an empty one.
     */
    fun toDomain(): AirportLoungeIncluded {
        return AirportLoungeIncluded(
            drinks = this.drinks,
            extras = this.extras,
            food = this.food
        )
    }
}
