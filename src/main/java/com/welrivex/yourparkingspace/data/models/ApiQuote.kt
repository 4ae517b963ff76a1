/*
 * Result of a price quote; is_error and status_code use snake_case JSON names, and absent keys
 * take the defaults shown.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiQuote(
    val value: Double = 0.0,
    val deposit: Double? = null,
    @Json(name = "is_error") val isError: Boolean = false,
    val message: String? = null,
    @Json(name = "status_code") val statusCode: Int = 0,
    val serviceFee: Double = 0.0,
)
