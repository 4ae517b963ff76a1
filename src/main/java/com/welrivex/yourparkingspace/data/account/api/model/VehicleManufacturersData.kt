package com.welrivex.yourparkingspace.data.account.api.model

import unnamed.JsonClass

/**
 * conversions is a required nested object, never null.
 */
@JsonClass(generateAdapter = true)
class VehicleManufacturersData(
    val conversions: VehicleManufacturersConversions,
)
