/*
 * Five optional prices, one per billing period; each is null when its JSON key is absent.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiPriceMatrix(
    val hourly: Double? = null,
    val daily: Double? = null,
    val monthly: Double? = null,
    val quarterly: Double? = null,
    val annually: Double? = null,
)
