/*
 * Request body for changing an existing purchase: the new ends_at value and the payment details.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateMppPurchaseRequest(
  @Json(name = "ends_at")
  val endsAt: String,

  val payment: MppPaymentRequest,
)
