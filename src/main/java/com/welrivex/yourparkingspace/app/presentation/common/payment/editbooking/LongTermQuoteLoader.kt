/*
 * Requests a long-term quote starting two hours after the given start, stores the priced booking
 * on the view model, and sets the loading flag true before the request and false after it.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.common.extensions.toApiString
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest

import java.util.Calendar
import java.util.Date

import timber.log.Timber

private class LongTermQuoteLoader(
    private val intervalCount: Int,
    private val model: EditBookingViewModel,
    private val start: Date,
) {
    suspend fun load() {
        val cal = Calendar.getInstance()
        cal.timeInMillis = start.time
        // Calendar carries the shift across days, so a start of 23:30 becomes 01:30 the next day.
        cal.add(Calendar.HOUR_OF_DAY, 2)

        val startPlusTwoHours = cal.time

        val request = LongTermQuoteRequest(
            startPlusTwoHours.toApiString(),
            intervalCount,
        )

        model.longTermQuoteLoading.emit(true)

        // Retries the fetch through retryOnError, configured with a one-element list of
        // ErrorWithMessage.
        val quoteResult = listOf(ErrorWithMessage("")).retryOnError {
            LongTermQuoteFetch(model, request).fetch()
        }

        if (quoteResult is Result.Success) {
            Timber.d("Quote received")
            model._longTermBooking.value = model.bookingHelper.updatePricing(quoteResult.value, intervalCount)

            // The referral quote is requested only for a single interval; other counts keep just
            // the updated pricing.
            if (intervalCount == 1) {
                model.getReferralQuote()
            }
        } else {
            Timber.d("Space no longer available on the selected date")
        }

        model.longTermQuoteLoading.emit(false)
    }
}
