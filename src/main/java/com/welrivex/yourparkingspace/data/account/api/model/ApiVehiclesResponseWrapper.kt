/*
 * Envelope whose data key holds a single vehicle response.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiVehiclesResponseWrapper(
    val data: ApiVehiclesResponse,
)
