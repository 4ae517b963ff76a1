/*
 * Requests a referral quote for the model's space and rental booking type, using the chosen
 * voucher's code and the pre-discount value, and returns the Result unchanged.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.ReferralQuote
import com.welrivex.yourparkingspace.domain.models.Voucher

class ConfirmPayViewModelReferralQuoteResult(
  private val model: ConfirmPayViewModel,
  private val voucher: Voucher,
  private val preDiscountValue: Double,
) {
  suspend operator fun invoke(): Result<ReferralQuote> = with(model) {
    getReferralQuote.execute(
      spaceId,
      voucher.code,
      rentalType.bookingType(),
      preDiscountValue,
    )
  }
}
