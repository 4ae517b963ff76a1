package com.welrivex.yourparkingspace.mockData

import com.welrivex.yourparkingspace.domain.models.Vehicle
import java.util.Date

/**
 * Both timestamps are set once, when this top-level value is first initialised.
 */
val mockVehicle = Vehicle(
    id = 1,
    vehicleRegistration = "TEST 123",
    isSelected = true,
    vehicleMake = "Ford",
    vehicleModel = "Mondeo",
    vehicleColor = "White",
    defaultProfilePictureKey = null,
    createdAt = Date(),
    updatedAt = Date(),
)
