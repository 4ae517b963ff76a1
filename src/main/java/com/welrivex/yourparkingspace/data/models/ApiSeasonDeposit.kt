/*
 * Deposit model holding one optional amount, was, null by default.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiSeasonDeposit(
    val was: Double? = null
)
