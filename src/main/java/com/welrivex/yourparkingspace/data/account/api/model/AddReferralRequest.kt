package com.welrivex.yourparkingspace.data.account.api.model

import unnamed.DZ0

/**
 * The only field, voucher, is required and must be non-null when read from JSON.
 */
@DZ0(generateAdapter = true)
class AddReferralRequest(
    val voucher: String
)
