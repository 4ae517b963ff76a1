/*
 * Holds one product variant's quoted value, error flag, error detail and convenience fee; only the
 * fee's JSON key differs from its property name.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiProductVariantQuote(
    val value: Double? = null,
    val errors: Boolean = false,
    val error: ApiError? = null,
    @Json(name = "convenience_fee")
    val convenienceFee: Double? = null
)
