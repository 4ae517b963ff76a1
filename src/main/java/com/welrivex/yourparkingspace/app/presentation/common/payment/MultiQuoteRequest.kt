/*
 * Requests a single quote that covers every parking session in the view model. Each session is
 * mapped to a BookingSession built from its id, start and end.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.BookingSession
import com.welrivex.yourparkingspace.domain.models.MultiQuote

class MultiQuoteRequest(
    private val model: ConfirmPayViewModel
) {

    suspend operator fun invoke(): Result<MultiQuote> =
        model.getMultiQuote.execute(
            model.spaceId,
            model.parkingSessions().map { BookingSession(it.sessionId, it.start, it.end) }
        )

}
