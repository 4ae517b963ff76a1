/*
 * Holds one rate step: the units per step and the ticks, priced as ticks divided by 100.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMppTariffRate(
    val type: String,
    val units: Int,
    val ticks: Int
)
