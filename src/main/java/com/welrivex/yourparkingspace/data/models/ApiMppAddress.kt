/*
 * Holds an address read from JSON, with four optional strings under snake_case keys, and turns it
 * into the domain MppAddress.
 */
package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.MppAddress
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiMppAddress(
    @Json(name = "line_1")
    val line1: String? = null,

    @Json(name = "line_2")
    val line2: String? = null,

    @Json(name = "town_city")
    val city: String? = null,

    @Json(name = "postal_code")
    val postcode: String? = null
) {
    /**
     * Any field left null becomes an empty string, so the domain address never carries nulls.
     */
    fun toDomain(): MppAddress {
        return MppAddress(
            line1 ?: "",
            line2 ?: "",
            city ?: "",
            postcode ?: ""
        )
    }
}
