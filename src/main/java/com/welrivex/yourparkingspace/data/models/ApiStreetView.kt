/*
 * Street view data: coordinates, heading, pitch and an image string, each nullable, default null.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiStreetView(
    val lat: Double? = null,
    val lng: Double? = null,
    val heading: Double? = null,
    val pitch: Double? = null,
    val image: String? = null
)
