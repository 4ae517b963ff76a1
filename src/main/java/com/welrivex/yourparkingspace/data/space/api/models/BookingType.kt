package com.welrivex.yourparkingspace.data.space.api.models

/**
 * Available types of booking
 */
enum class BookingType(val value: String) {
    /**
     * value holds the lowercase text form, while name stays uppercase.
     */
    SHORT(value = "short"),
    LONG(value = "long");
}
