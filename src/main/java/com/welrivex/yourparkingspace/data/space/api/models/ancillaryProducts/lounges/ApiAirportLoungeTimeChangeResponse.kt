/*
 * Carries five required values decoded from JSON, with purchasedProductId read from the
 * purchased_product_id key and fields holding a list of ApiAirportLoungeDateChangeField.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.lounges

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiAirportLoungeTimeChangeResponse(
    val cancelable: Boolean,
    val editable: Boolean,
    val fields: List<ApiAirportLoungeDateChangeField>,
    val key: String,
    @Json(name = "purchased_product_id")
    val purchasedProductId: String,
)
