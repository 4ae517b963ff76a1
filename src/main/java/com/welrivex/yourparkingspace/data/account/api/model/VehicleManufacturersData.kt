/*
 * Wraps the conversions object of one manufacturer payload.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VehicleManufacturersData(
    val conversions: VehicleManufacturersConversions,
)
