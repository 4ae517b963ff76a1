/*
 * Asks the API for a referral-code quote on a space booking and turns the reply into a Result.
 * Both execute overloads switch to the IO dispatcher and delegate to getQuote, differing only in
 * whether a quote value or a reservation id is sent. Success yields the ReferralQuote, a conflict
 * yields CodeNotApplicable with the server message, and any other reply becomes GenericError.
 */
package com.welrivex.yourparkingspace.data.space.usecase

import com.welrivex.yourparkingspace.auth.domain.models.GenericError
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.auth.domain.models.getErrorResult
import com.welrivex.yourparkingspace.common.api.ApiResponse
import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi
import com.welrivex.yourparkingspace.data.space.api.models.ApplyCodeRequest
import com.welrivex.yourparkingspace.data.space.api.models.BookingType
import com.welrivex.yourparkingspace.domain.models.quotes.ReferralQuote
import com.welrivex.yourparkingspace.domain.usecase.GetReferralQuote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetReferralQuoteImpl(private val bookSpacesApi: BookSpacesApi) : GetReferralQuote {

    override suspend fun execute(
        spaceId: Long,
        code: String,
        bookingType: BookingType,
        vrn: String,
        start: String,
        value: Double
    ): Result<ReferralQuote> = withContext(Dispatchers.IO) {
        // The named argument leaves reservationId null, so the request carries only the quote
        // value.
        getQuote(spaceId, code, bookingType, vrn, start, value = value)
    }

    override suspend fun execute(
        spaceId: Long,
        code: String,
        bookingType: BookingType,
        vrn: String,
        start: String,
        reservationId: Int
    ): Result<ReferralQuote> = withContext(Dispatchers.IO) {
        // Here quote stays null and only reservationId is set, so neither overload ever sends both
        // fields.
        getQuote(spaceId, code, bookingType, vrn, start, reservationId = reservationId)
    }

    private suspend fun getQuote(
        spaceId: Long,
        code: String,
        bookingType: BookingType,
        vrn: String,
        start: String,
        value: Double? = null,
        reservationId: Int? = null
    ): Result<ReferralQuote> = try {
        // The booking type goes into the body as its value property, not as the enum itself.
        val request = ApplyCodeRequest(
            code = code,
            id = spaceId,
            reservationId = reservationId,
            quote = value,
            type = bookingType.value,
            vrn = vrn,
            start = start,
        )
        // spaceId is sent twice: in the call itself and as id in the request body.
        val response = bookSpacesApi.getReferralQuote(spaceId, request)
        // Only ResourceConflict gets a code-specific error; every other non-success response falls
        // to GenericError.
        when (response) {
            is ApiResponse.Success -> Result.Success(response.response)
            is ApiResponse.ResourceConflict -> Result.Error(GetReferralQuote.CodeNotApplicable(response.message))
            else -> Result.Error(GenericError)
        }
    } catch (t: Throwable) {
        // Anything thrown while building the request or making the call becomes an error Result
        // here instead of reaching the caller.
        t.getErrorResult()
    }
}
