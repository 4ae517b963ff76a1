package com.welrivex.yourparkingspace.domain.models

/**
 * This mapping never yields CANCELLED.
 */
fun MppBookingRequestStatus.toBookingStatus() = when (this) {
    MppBookingRequestStatus.ACTIVE -> BookingStatus.ACTIVE
    MppBookingRequestStatus.COMPLETED -> BookingStatus.COMPLETED
}

/**
 * UPCOMING has no MPP counterpart and maps to null, so callers must handle a null status.
 */
fun UserBookingsRequestStatus.toMppBookingRequestStatus() = when (this) {
    UserBookingsRequestStatus.ACTIVE_STARTED -> MppBookingRequestStatus.ACTIVE
    UserBookingsRequestStatus.UPCOMING -> null
    UserBookingsRequestStatus.PAST -> MppBookingRequestStatus.COMPLETED
}
