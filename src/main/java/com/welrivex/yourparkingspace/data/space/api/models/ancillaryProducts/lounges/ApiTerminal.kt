package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.AirportLoungeTerminal
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiTerminal(
    val code: String,
    val name: String,
) {
    /**
     * Copies code and name as they are; both are always non-null here.
     */
    fun toDomain() = AirportLoungeTerminal(
        code = code,
        name = name,
    )
}
