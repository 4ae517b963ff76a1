/*
 * Response model for a single vehicle, read from JSON by its generated adapter. toVehicle flattens
 * it and its nested vehicle data into the domain Vehicle.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.welrivex.yourparkingspace.domain.models.Vehicle
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiVehiclesResponse(
    val id: Int,
    val reference: String,
    @Json(name = "registration_number")
    val vrn: String,
    val default: Boolean? = null,
    @Json(name = "vehicle_data")
    val vehicleData: ApiVehicleData? = null,
) {

    /**
     * When the API omits fields, the gaps get defaults: text fields become empty strings, default
     * and refreshAllowed become false, and daysUntilNextRefresh becomes 0. image and the date
     * fields stay null.
     */
    fun toVehicle(): Vehicle {
        val vehicleData = vehicleData?.toVehicleData()
        return Vehicle(
            id = id,
            vrn = vrn,
            default = default ?: false,
            make = vehicleData?.make.orEmpty(),
            model = vehicleData?.model.orEmpty(),
            colour = vehicleData?.colour.orEmpty(),
            image = vehicleData?.image,
            motExpiryDate = vehicleData?.motExpiryDate,
            taxExpiryDate = vehicleData?.taxExpiryDate,
            refreshAllowed = vehicleData?.dataRefreshAllowed ?: false,
            daysUntilNextRefresh = vehicleData?.daysUntilNextRefresh ?: 0,
            lastRefreshedAt = vehicleData?.lastRefreshedAt
        )
    }
}
