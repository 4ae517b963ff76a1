/*
 * Requests a referral quote for a plain code string, using the view model's space and the booking
 * type derived from its rental type.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.ReferralQuote

/**
 * Returns a referral quote for the given code.
 */
internal suspend fun EditBookingViewModel.referralQuoteExpressResult(
    code: String,
    preDiscountValue: Double
): Result<ReferralQuote> {
    return getReferralQuote.execute(
        spaceId,
        code,
        rentalType.bookingType(),
        preDiscountValue
    )
}
