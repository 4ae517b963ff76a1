/*
 * Applies a referral code to a prospective booking of a space, given the booking type, vrn and
 * start, and returns a ReferralQuote. The two overloads differ only in their last argument.
 */
package com.welrivex.yourparkingspace.domain.usecase

import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.data.space.api.models.BookingType
import com.welrivex.yourparkingspace.domain.models.quotes.ReferralQuote

interface GetReferralQuote {
    suspend fun execute(spaceId: Long, code: String, bookingType: BookingType, vrn: String, start: String, reservationId: Int): Result<ReferralQuote>
    /**
     * This overload takes a Double value where the other takes an Int reservation id.
     */
    suspend fun execute(spaceId: Long, code: String, bookingType: BookingType, vrn: String, start: String, value: Double): Result<ReferralQuote>

    /**
     * This is a class rather than an object so that each instance can carry a message, which is
     * empty by default.
     */
    class CodeNotApplicable(val message: String = "") : ErrorType()

    object Failed : ErrorType()
}
