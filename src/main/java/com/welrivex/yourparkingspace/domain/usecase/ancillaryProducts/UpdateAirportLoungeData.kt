/*
 * Immutable set of the new arrival time and contact details passed to
 * UpdateAirportLoungeBooking.execute.
 */
package com.welrivex.yourparkingspace.domain.usecase.ancillaryProducts

import java.util.Date

data class UpdateAirportLoungeData(
    val arrivalTime: Date,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String
)
