/*
 * Models a purchase reply carrying an action flag, a payment client secret, a biller id and an
 * optional booking, and maps it to the domain PurchaseResponse.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.domain.models.purchase.PurchaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.ParseException

@JsonClass(generateAdapter = true)
class ApiPurchaseResponse(
  @Json(name = "requires_action") val requiresAction: Boolean = false,
  @Json(name = "payment_intent_client_secret") val paymentIntentClientSecret: String? = null,
  @Json(name = "biller_id") val billerId: Long? = null,
  val data: ApiBooking? = null
) {
  /**
   * A null booking becomes an empty list and a present one becomes a one-element list of its
   * domain form. ParseException is declared so that Java callers can catch it.
   */
  @Throws(ParseException::class)
  fun toDomain() = PurchaseResponse(
    requiresAction = requiresAction,
    paymentIntentClientSecret = paymentIntentClientSecret,
    billerId = billerId,
    data = listOfNotNull(data?.toDomain())
  )
}
