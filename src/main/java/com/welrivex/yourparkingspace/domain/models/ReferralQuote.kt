/*
 * Holds a referral-discounted price with its earlier price, service fee, currency and applied
 * voucher.
 */
package com.welrivex.yourparkingspace.domain.models

class ReferralQuote(
    val oldPrice: Double,
    val value: Double,
    val serviceFee: Double,
    val currency: Currency,
    val voucher: AppliedVoucher
)
