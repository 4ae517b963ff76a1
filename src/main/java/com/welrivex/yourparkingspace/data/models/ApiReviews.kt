/*
 * Holds an optional review count and average, both defaulting to null.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiReviews(
    val count: Int? = null,
    val average: Double? = null
)
