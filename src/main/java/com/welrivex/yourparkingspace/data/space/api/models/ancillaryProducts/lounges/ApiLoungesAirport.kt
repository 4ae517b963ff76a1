package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.LoungesAirport

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiLoungesAirport(
    val code: String,
    val name: String,
    val terminals: List<ApiTerminal>
) {
    fun toDomain(): LoungesAirport {
        return LoungesAirport(
            code = this.code,
            name = this.name,
            airportLoungeTerminals = this.terminals.map { it.toDomain() }
        )
    }
}
