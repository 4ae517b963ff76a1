/*
 * Maps an airport's code and name between the API's JSON shape and the domain Airport model.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.fasttrack

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack.Airport

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiAirport(
    val code: String,
    val name: String
) {

    fun toDomain() = Airport(code = code, name = name)

}
