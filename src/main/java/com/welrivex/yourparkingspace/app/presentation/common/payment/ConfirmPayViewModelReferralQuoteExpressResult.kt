/*
 * Asks getReferralQuote for a quote on the model's space and rental booking type, passing a raw
 * code that may be null and the pre-discount value.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import com.welrivex.yourparkingspace.auth.domain.models.Result
import com.welrivex.yourparkingspace.domain.models.ReferralQuote

class ConfirmPayViewModelReferralQuoteExpressResult(
  private val model: ConfirmPayViewModel,
  private val code: String?,
  private val preDiscountValue: Double,
) {
  suspend operator fun invoke(): Result<ReferralQuote> = with(model) {
    getReferralQuote.execute(
      spaceId,
      code,
      rentalType.bookingType(),
      preDiscountValue,
    )
  }
}
