package com.welrivex.yourparkingspace.mockData

import com.welrivex.yourparkingspace.domain.models.Vehicle
import java.util.Date

/**
 * The refresh timestamp is set once, when this top-level value is first initialised.
 */
val mockVehicle = Vehicle(
    id = 1,
    vrn = "TEST 123",
    default = true,
    make = "Ford",
    model = "Mondeo",
    colour = "White",
    image = null,
    lastRefreshedAt = Date(),
)
