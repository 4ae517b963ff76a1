/*
 * Holds a nullable label and an integer device id for a barrier.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.barrierControl

data class Barrier(
    val label: String?,
    val deviceId: Int
)
