/*
 * Holds one ride option as read from the API and converts it to the domain UberRideQuote, copying
 * each field unchanged except the nested fare, which converts itself.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote

import com.squareup.moshi.JsonClass

/**
 * Response data model
 *
 **/
@JsonClass(generateAdapter = true)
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
