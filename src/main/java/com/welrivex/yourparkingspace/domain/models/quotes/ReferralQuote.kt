package com.welrivex.yourparkingspace.domain.models.quotes

import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.voucher.AppliedVoucher

/**
 * Does not extend Quote, so toBookingQuote cannot be called on it.
 */
data class ReferralQuote(
    val oldPrice: Double,
    val value: Double,
    val serviceFee: Double,
    val arrangementFee: Double,
    val currency: Currency,
    val voucher: AppliedVoucher
)
