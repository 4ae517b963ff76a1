/*
 * Lists the three states a booking can be in.
 */
package com.welrivex.yourparkingspace.domain.models.booking

enum class BookingStatus {
    ACTIVE,
    COMPLETED,
    CANCELLED
}
