/*
 * Response wrapper whose data list is empty when the field is left out.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPostBookingProductQuoteResponse(
    val data: List<ApiPostBookingProductQuote> = listOf()
)
