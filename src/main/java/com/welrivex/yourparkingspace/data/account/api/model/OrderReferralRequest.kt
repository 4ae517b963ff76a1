/*
 * Holds voucher strings, which Moshi serializes under the key vouchers.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderReferralRequest(
    val vouchers: List<String>
)
