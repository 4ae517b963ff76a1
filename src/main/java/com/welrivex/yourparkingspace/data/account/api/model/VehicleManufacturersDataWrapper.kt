/*
 * Outer holder whose single required data field contains the manufacturer data.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VehicleManufacturersDataWrapper(
    val data: VehicleManufacturersData,
)
