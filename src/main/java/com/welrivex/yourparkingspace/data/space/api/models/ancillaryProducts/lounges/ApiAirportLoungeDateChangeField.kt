/*
 * Model pairing a required field name with a required editable flag.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiAirportLoungeDateChangeField(
    val editable: Boolean,
    val name: String
)
