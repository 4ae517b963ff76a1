/*
 * Groups a required pickup time with a drop-off location, a pick-up location and a selected ride
 * quote, each of which may be null.
 */
package com.welrivex.yourparkingspace.data.database.models

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.UberLocation
import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideQuote
import java.util.Date

data class ExpressUserRide(
    val pickupTime: Date,
    val dropOffLocation: UberLocation?,
    val pickUpLocation: UberLocation?,
    val selectedRide: UberRideQuote?
)
