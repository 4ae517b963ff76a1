/*
 * Holds a purchase API reply and maps it to the domain MppPurchaseResponse. Every property has a
 * default, so even an empty JSON object parses.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiError
import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.ParseException

@JsonClass(generateAdapter = true)
data class ApiMppPurchaseResponse(
    @Json(name = "data")
    val purchaseDetails: ApiMppPurchaseDetails? = null,
    @Json(name = "session_id")
    val sessionId: String? = null,
    @Json(name = "requires_action")
    val requiresAction: Boolean = false,
    @Json(name = "payment_intent_client_secret")
    val paymentIntentClientSecret: String? = null,
    val errors: List<ApiError>? = null,
) {

    /**
     * Maps purchaseDetails only when it is present and copies the session and payment fields as
     * they are; errors are not carried into the domain model.
     */
    @Throws(ParseException::class)
    fun toDomain(): MppPurchaseResponse {
        return MppPurchaseResponse(
            purchaseDetails?.toDomain(),
            sessionId,
            requiresAction,
            paymentIntentClientSecret,
        )
    }

}
