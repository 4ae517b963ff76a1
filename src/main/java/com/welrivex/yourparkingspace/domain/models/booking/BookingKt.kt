/*
 * Converts between booking status enums. Request statuses map to BookingStatus, and user-list
 * filters map to request statuses.
 */
@file:JvmName("BookingKt")

package com.welrivex.yourparkingspace.domain.models.booking

/**
 * Never yields CANCELLED.
 */
fun MppBookingRequestStatus.toBookingStatus(): BookingStatus {
    return when (this) {
        MppBookingRequestStatus.ACTIVE -> BookingStatus.ACTIVE
        MppBookingRequestStatus.COMPLETED -> BookingStatus.COMPLETED
    }
}

fun UserBookingsRequestStatus.toMppBookingRequestStatus(): MppBookingRequestStatus? {
    return when(this) {
        UserBookingsRequestStatus.ACTIVE_STARTED -> MppBookingRequestStatus.ACTIVE
        // UPCOMING has no request-status counterpart, so callers get null and must handle it.
        UserBookingsRequestStatus.UPCOMING -> null
        UserBookingsRequestStatus.PAST -> MppBookingRequestStatus.COMPLETED
    }
}
