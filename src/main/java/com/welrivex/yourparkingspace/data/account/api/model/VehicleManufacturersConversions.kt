/*
 * Holds the thumb string nested inside a manufacturer's conversions object.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VehicleManufacturersConversions(
    val thumb: String,
)
