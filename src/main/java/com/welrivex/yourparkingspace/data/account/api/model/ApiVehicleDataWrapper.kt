/*
 * Wraps one ApiVehicleData read from or written to a JSON "data" key.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiVehicleDataWrapper(val data: ApiVehicleData)
