/*
 * Request body carrying one voucher string, with a generated JSON adapter.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddReferralRequest(
    val voucher: String
)
