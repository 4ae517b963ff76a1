/*
 * Fetches a short-term quote for the view model's space by running the Rx use case on the io
 * scheduler and suspending until it delivers; any error the stream signals is thrown from fetch by
 * await.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.domain.models.ShortTermQuote

import kotlinx.coroutines.rx3.await

private class HourlyQuoteFetch(
    private val model: EditBookingViewModel,
    private val request: ShortTermQuoteRequest,
) {
    suspend fun fetch(): Result<ShortTermQuote> {
        return model.getShortTermQuote
            .execute(model.spaceId, request)
            .subscribeOn(model.rxSchedulers.io)
            .await()
    }
}
