/*
 * Fetches a short-term quote for the view model's space from the given request. The Rx source is
 * subscribed on the view model's io scheduler, and the caller suspends until it emits.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.domain.models.ShortTermQuote

import kotlinx.coroutines.rx3.await

class HourlyQuoteRequest(
    private val model: ConfirmPayViewModel,
    private val request: ShortTermQuoteRequest
) {

    suspend operator fun invoke(): Result<ShortTermQuote> =
        model.getShortTermQuote.execute(model.spaceId, request)
            .subscribeOn(model.rxSchedulers.io)
            .await()

}
