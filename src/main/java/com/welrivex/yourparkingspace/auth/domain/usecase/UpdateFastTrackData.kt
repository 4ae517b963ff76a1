/*
 * Holds the four contact fields passed to UpdateFastTrackBooking as updateData.
 */
package com.welrivex.yourparkingspace.auth.domain.usecase

data class UpdateFastTrackData(
    val fistName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String
)
