/*
 * Payment details sent or received with a purchase, in which each of the four fields may be absent
 * and then defaults to null.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMppPaymentData(
    @Json(name = "payment_method_id")
    val methodId: Int? = null,
    @Json(name = "payment_method_token")
    val methodToken: String? = null,
    @Json(name = "payment_intent_client_secret")
    val clientSecret: String? = null,
    @Json(name = "payment_intent_id")
    val intentId: String? = null
)
