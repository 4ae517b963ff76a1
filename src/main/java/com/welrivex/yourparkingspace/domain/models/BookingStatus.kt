/*
 * The three booking states; Booking parcels them by name and reads them back with valueOf.
 */
package com.welrivex.yourparkingspace.domain.models

enum class BookingStatus { ACTIVE, COMPLETED, CANCELLED }
