/*
 * Holds the decoded purchase response, with every property defaulted, and maps it to the domain
 * ProductPurchaseResponse.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.welrivex.yourparkingspace.domain.models.purchase.ProductPurchaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiProductPurchaseResponse(
    val data: List<ApiPurchasedProductVariant>? = null,
    @Json(name = "requires_action")
    val requiresAction: Boolean = false,
    @Json(name = "payment_intent_client_secret")
    val paymentIntentClientSecret: String? = null,
    @Json(name = "biller_id")
    val billerId: Long? = null,

    ) {
    fun toDomain(): ProductPurchaseResponse {
        return ProductPurchaseResponse(
            data = data?.map(ApiPurchasedProductVariant::toDomain) ?: emptyList(),
            requiresAction = requiresAction,
            paymentIntentClientSecret = paymentIntentClientSecret,
            billerId = billerId,
        )
    }
}
