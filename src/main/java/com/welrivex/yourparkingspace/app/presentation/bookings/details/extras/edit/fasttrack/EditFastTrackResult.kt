/*
 * Outcomes of editing Fast Track: either an update or a cancellation.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.extras.edit.fasttrack

sealed class EditFastTrackResult {
    data object UpdatedResult : EditFastTrackResult()

    data object CancelResult : EditFastTrackResult()
}
