package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.booking.Address
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiAddress(
    val address: String? = null,
    val postcode: String? = null,
    val city: String? = null,
) {
    /**
     * Copies the three fields one-to-one; null values pass through unchanged.
     */
    fun toDomain(): Address =
        Address(
            address = address,
            postcode = postcode,
            city = city,
        )
}
