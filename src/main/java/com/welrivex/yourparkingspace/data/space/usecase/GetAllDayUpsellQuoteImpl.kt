/*
 * Prices an upsell by asking BookSpacesApi for a short-term quote on the space between start and
 * end, on ioDispatcher. The result is turned into an UpsellQuote. A Success response gives the
 * quote's value and service fee. Any other ApiResponse becomes GetAllDayUpsellQuote.Failed, and a
 * thrown exception goes to getErrorResult.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.domain.models.quotes.UpsellQuote
import com.welrivex.yourparkingspace.domain.usecase.GetAllDayUpsellQuote
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.formatDate

/**
 * The all-day upsell: the space's short-term quote from the session start to the upsell end time
 * (the end of the day), offered as a longer stay at its price.
 */
class GetAllDayUpsellQuoteImpl(
    private val bookSpacesApi: BookSpacesApi,
    private val ioDispatcher: CoroutineDispatcher,
) : GetAllDayUpsellQuote {

    /**
     * The caller chooses end; this method sends it as given and does not work out an end of day
     * itself.
     */
    override suspend fun execute(spaceId: Long, start: Date, end: Date): Result<UpsellQuote> =
        withContext(ioDispatcher) {
            try {
                // Both dates go through formatDate. end is also put into UpsellQuote.endTime, so
                // the quote's end time is always the requested end, not a value read from the
                // response.
                when (val response = bookSpacesApi.getShortTermQuote(
                    spaceId,
                    ShortTermQuoteRequest(start.formatDate(), end.formatDate())
                )) {
                    is ApiResponse.Success -> Result.Success(
                        UpsellQuote(
                            endTime = end,
                            price = response.response.value,
                            serviceFee = response.response.serviceFee
                        )
                    )
                    else -> Result.Error(GetAllDayUpsellQuote.Failed)
                }
            } catch (t: Throwable) {
                // getErrorResult is called with no fallback error here, unlike the
                // ancillary-product use cases. A thrown exception therefore yields whatever
                // getErrorResult builds on its own, not Failed.
                t.getErrorResult()
            }
        }
}
