/*
 * Holds a purchase reply whose data field is a list of bookings, and converts it to the domain
 * PurchaseResponse.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.domain.models.purchase.PurchaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiPurchasesResponse(
    @Json(name = "requires_action")
    val requiresAction: Boolean = false,
    @Json(name = "payment_intent_client_secret")
    val paymentIntentClientSecret: String? = null,
    @Json(name = "biller_id")
    val billerId: Long? = null,
    val data: List<ApiBooking>? = null
) {
    fun toDomain(): PurchaseResponse {
        return PurchaseResponse(
            requiresAction = requiresAction,
            paymentIntentClientSecret = paymentIntentClientSecret,
            billerId = billerId,
            data = data?.map { it.toDomain() } ?: emptyList()
        )
    }
}
