/*
 * Does the same quote request as referralQuoteExpressResult but takes the code from a Voucher;
 * spaceId and rentalType come from the view model, and the result is returned unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.editbooking

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.ReferralQuote
import com.welrivex.yourparkingspace.domain.models.Voucher

/**
 * Returns a referral quote for the voucher's code.
 */
internal suspend fun EditBookingViewModel.referralQuoteResult(
    voucher: Voucher,
    preDiscountValue: Double
): Result<ReferralQuote> {
    return getReferralQuote.execute(
        spaceId,
        voucher.code,
        rentalType.bookingType(),
        preDiscountValue
    )
}
