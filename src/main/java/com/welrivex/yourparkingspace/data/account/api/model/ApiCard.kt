/*
 * Card record whose expiry month and year are strings, read from the snake_case JSON names
 * expiry_month and expiry_year.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class ApiCard(
    val id: Int,
    val brand: String,
    val last4: String,
    val default: Boolean,
    @Json(name = "expiry_month") val expiryMonth: String,
    @Json(name = "expiry_year") val expiryYear: String

)
