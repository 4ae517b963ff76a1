/*
 * Holds one connector's type, power, status and tethered flag, all required.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiChargePointConnector(
    val type: String,
    val power: String,
    val status: String,
    val tethered: Boolean
)
