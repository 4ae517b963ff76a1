/*
 * Returns the price of a booking as a Double by delegating to the long-term or short-term quote
 * use case, chosen by params.monthly. Each branch builds its own request with dates formatted the
 * same way and unwraps the inner value of a successful result. Any non-success result is replaced
 * with GenericError. Exceptions thrown inside, including from date formatting or a null value,
 * become the error result from getErrorResult.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import unnamed.formatDate
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest
import com.welrivex.yourparkingspace.data.space.api.models.ShortTermQuoteRequest
import com.welrivex.yourparkingspace.domain.account.usecase.GetQuoteParams
import com.welrivex.yourparkingspace.domain.account.usecase.GetQuoteUseCase
import com.welrivex.yourparkingspace.domain.usecase.GetLongTermQuote
import com.welrivex.yourparkingspace.domain.usecase.GetShortTermQuote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Get a quote for a short or long term booking based on the params provided
 */
class GetQuoteUseCaseImpl(
    private val getShortTermQuote: GetShortTermQuote,
    private val getLongTermQuote: GetLongTermQuote
) : GetQuoteUseCase {
    override suspend fun execute(params: GetQuoteParams): Result<Double> =
        withContext(Dispatchers.IO) {
            return@withContext runCatching {
                // Monthly bookings send only the start date and season plan, so params.end is not
                // used on this path.
                if (params.monthly) {
                    val result = getLongTermQuote.execute(
                        params.spaceId,
                        LongTermQuoteRequest(
                            start = params.start.formatDate(),
                            seasonPlan = params.seasonPlan
                        )
                    )
                    if (result is Result.Success) {
                        // If the success carries a null value, !! throws, and runCatching turns
                        // that into an error result rather than letting it escape.
                        return@runCatching Result.Success(result.value!!.value)
                    }
                    return@runCatching Result.Error(GenericError)
                }

                // This is reached only when monthly is false, because the long-term branch returns
                // on both of its outcomes.
                val result = getShortTermQuote.execute(
                    params.spaceId, ShortTermQuoteRequest(
                        start = params.start.formatDate(),
                        end = params.end.formatDate()
                    )
                )
                if (result is Result.Success) {
                    return@runCatching Result.Success(result.value!!.value)
                }
                return@runCatching Result.Error(GenericError)
            }.getOrElse { it.getErrorResult() }
        }
}
