package com.welrivex.yourparkingspace.data.account.api.model

import unnamed.DZ0
import unnamed.tZ0

/**
 * Every field is required; expiry month and year are kept as strings, not numbers.
 */
@DZ0(generateAdapter = true)
class ApiCard(
    val id: Int,
    val brand: String,
    val last4: String,
    val default: Boolean,
    @tZ0(name = "expiry_month") val expiryMonth: String,
    @tZ0(name = "expiry_year") val expiryYear: String

)
