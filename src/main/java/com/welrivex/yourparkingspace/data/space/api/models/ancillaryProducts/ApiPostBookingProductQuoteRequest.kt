/*
 * Request body that sends a list of product quotes to be priced.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPostBookingProductQuoteRequest(
    val products: List<ApiProductQuote>
)
