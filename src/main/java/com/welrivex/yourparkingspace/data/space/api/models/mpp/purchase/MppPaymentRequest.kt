/*
 * Payment request body for a quote; payment_method defaults to "stripe" unless the caller supplies
 * another value.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MppPaymentRequest(
    @Json(name = "quote_id")
    val quoteId: String,
    val amount: Int,
    @Json(name = "payment_method")
    val paymentMethod: String = "stripe",
    @Json(name = "payment_method_data")
    val paymentMethodData: ApiMppPaymentData,
)
