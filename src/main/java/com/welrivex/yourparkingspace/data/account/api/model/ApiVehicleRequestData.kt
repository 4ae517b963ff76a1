/*
 * Custom make, model and colour for a vehicle request; all three are non-null.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiVehicleRequestData(
    val make: String,
    val model: String,
    val colour: String
)
