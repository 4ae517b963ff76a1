package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeAccessibility
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiAccessibility(
    val accessible: Boolean?,
    val message: String?
) {
    /**
     * Passes both fields through unchanged, so a null from the JSON stays null in the domain
     * model.
     */
    fun toDomain() = AirportLoungeAccessibility(
        accessible,
        message,
    )
}
