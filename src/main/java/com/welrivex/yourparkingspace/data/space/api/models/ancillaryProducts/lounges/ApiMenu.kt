package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeMenu

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiMenu(
    val drinks: String?,
    val extras: String?,
    val food: String?
) {
    /**
     * All three strings are nullable and are copied unchanged, with no defaults.
     */
    fun toDomain(): AirportLoungeMenu {
        return AirportLoungeMenu(
            drinks = this.drinks,
            extras = this.extras,
            food = this.food
        )
    }
}
