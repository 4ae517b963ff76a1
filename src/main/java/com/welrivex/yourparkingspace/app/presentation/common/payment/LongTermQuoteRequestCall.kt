/*
 * Fetches a long-term quote for the view model's space, runs the Rx call on the io scheduler and
 * suspends until it returns a Result. LongTermQuoteLoader calls it inside its retry.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest
import com.welrivex.yourparkingspace.domain.models.LongTermQuote

import kotlinx.coroutines.rx3.await

class LongTermQuoteRequestCall(
    private val model: ConfirmPayViewModel,
    private val request: LongTermQuoteRequest
) {

    suspend operator fun invoke(): Result<LongTermQuote> =
        model.getLongTermQuote.execute(model.spaceId, request)
            .subscribeOn(model.rxSchedulers.io)
            .await()

}
