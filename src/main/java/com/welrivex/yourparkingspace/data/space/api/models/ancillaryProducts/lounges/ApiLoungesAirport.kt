package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.lounges.LoungesAirport

import unnamed.JsonClass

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
            terminals = this.terminals.map { it.toDomain() }
        )
    }
}
