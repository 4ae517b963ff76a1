/*
 * Requests a long-term quote for a number of intervals and stores the priced booking in the view
 * model. load sets the loading flow to true, retries the request call through retryOnError, and
 * then sets the loading flow back to false. On success it reprices the quote through the booking
 * helper. For a single interval it also requests a referral quote.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.auth.domain.models.ErrorWithMessage
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.retryOnError
import com.welrivex.yourparkingspace.common.extensions.toApiString
import com.welrivex.yourparkingspace.data.space.api.models.LongTermQuoteRequest

import java.util.Calendar
import java.util.Date

import timber.log.Timber

class LongTermQuoteLoader(
    private val intervalCount: Int,
    private val model: ConfirmPayViewModel,
    private val start: Date
) {

    suspend fun load() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = start.time
        // Quote is requested for two hours after the start
        calendar.add(Calendar.HOUR_OF_DAY, 2)
        // Example: a 09:00 start gives an expiry of 11:00 in the device's default time zone.
        val expiryTime = calendar.time

        val quoteRequest = LongTermQuoteRequest(
            expiryTime.toApiString(),
            intervalCount
        )

        model.longTermQuoteLoading.emit(true)

        val result = retryOnError(listOf(ErrorWithMessage(""))) { LongTermQuoteRequestCall(model, quoteRequest).invoke() }
        when (result) {
            is Result.Success -> {
                Timber.d("Quote received")

                model._longTermBooking.value = model.bookingHelper.updatePricing(result.value, intervalCount)

                if (intervalCount == 1) model.getReferralQuote()
            }
            else -> Timber.d("Space no longer available on the selected date")
        }

        // Both success and failure results reach this line, because the failure branch only logs,
        // so loading is cleared either way.
        model.longTermQuoteLoading.emit(false)
    }

}
