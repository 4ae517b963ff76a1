/*
 * Fetches a quote covering every parking session on the view model, converting each session to a
 * BookingSession with its id, start and end for the space.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.BookingSession
import com.welrivex.yourparkingspace.domain.models.MultiQuote

private class MultiQuoteFetch(
    private val model: EditBookingViewModel,
) {
    suspend fun fetch(): Result<MultiQuote> = model.getMultiQuote.execute(
        model.spaceId,
        model.parkingSessions().map {
            BookingSession(it.sessionId, it.start, it.end)
        },
    )
}
