/*
 * Fetches a long-term quote for the view model's space, subscribing the Rx use case on the io
 * scheduler and suspending until it delivers; any error the stream signals is thrown from fetch by
 * await.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest
import com.welrivex.yourparkingspace.domain.models.LongTermQuote

import kotlinx.coroutines.rx3.await

private class LongTermQuoteFetch(
    private val model: EditBookingViewModel,
    private val request: LongTermQuoteRequest,
) {
    suspend fun fetch(): Result<LongTermQuote> {
        return model.getLongTermQuote
            .execute(model.spaceId, request)
            .subscribeOn(model.rxSchedulers.io)
            .await()
    }
}
