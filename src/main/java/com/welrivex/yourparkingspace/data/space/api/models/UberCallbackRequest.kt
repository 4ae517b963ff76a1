/*
 * Two required strings, with purchasedRideProductId serialized under purchased_product_id and
 * phoneNumber under phone_number.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UberCallbackRequest(
    @Json(name = "purchased_product_id")
    val purchasedRideProductId: String,

    @Json(name = "phone_number")
    val phoneNumber: String
)
