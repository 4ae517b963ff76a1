/*
 * Flags which booking times changed. The nullable cancellation choices stay null unless they are
 * set.
 */
package com.welrivex.yourparkingspace.common.analytics.models

data class BookingUpdatedEvent(
    var startUpdated: Boolean = false,
    var endUpdated: Boolean = false,
    var uberCancellationSelected: Boolean? = null,
    var fastTrackCancellationSelected: Boolean? = null
)
