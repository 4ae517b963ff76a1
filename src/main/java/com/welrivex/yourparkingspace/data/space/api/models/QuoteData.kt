/*
 * Quote value with an optional warning; value is required and warning defaults to null.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class QuoteData(
    val value: Double,
    val warning: String? = null
)
