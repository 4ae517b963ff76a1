/*
 * Price details for one product variant. The amount and convenience fee are nullable Ints, errors
 * defaults to false and error is optional.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPostBookingProductVariantQuote(
    val value: Int? = null,
    val errors: Boolean = false,
    val error: ApiError? = null,
    @Json(name = "convenience_fee")
    val convenienceFee: Int? = null
)
