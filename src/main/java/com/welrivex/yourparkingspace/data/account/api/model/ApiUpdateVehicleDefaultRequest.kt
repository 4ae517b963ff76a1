/*
 * Request body carrying one boolean under the JSON key "default".
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
class ApiUpdateVehicleDefaultRequest(
    val default: Boolean
)
