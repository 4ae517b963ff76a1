/*
 * Holds the single boolean that Moshi serializes as the JSON field "default".
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiVehicleDefaultRequest(
    val default: Boolean
)
