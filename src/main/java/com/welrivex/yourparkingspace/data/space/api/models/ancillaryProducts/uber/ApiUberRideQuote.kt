package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote

import unnamed.DZ0

/**
 * Response data model
 *
 **/
@DZ0(generateAdapter = true)
data class ApiUberRideQuote(
    val id: String,
    val name: String,
    val image: String,
    val capacity: Int,
    val reservable: Boolean,
    val quote: ApiUberRideFare
) {
    fun toDomain() = UberRideQuote(
        id = id,
        name = name,
        image = image,
        quote = quote.toDomain(),
        reservable = reservable,
        capacity = capacity
    )
}
