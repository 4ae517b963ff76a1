/*
 * Holds the JSON body of a purchase request. @Json maps camelCase properties to snake_case keys,
 * with siteId sent as location_public_id. sessionId and products default to null when absent,
 * while user is nullable but has no default.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMppUser
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MppPurchaseRequest(
    @Json(name = "starts_at")
    val startsAt: String,
    @Json(name = "ends_at")
    val endsAt: String,
    val vrm: String,
    @Json(name = "location_id")
    val locationId: String,
    @Json(name = "location_name")
    val locationName: String,
    @Json(name = "location_public_id")
    val siteId: String,
    @Json(name = "session_id")
    val sessionId: String? = null,
    val payment: MppPaymentRequest,
    val user: ApiMppUser?,
    val products: List<MppProduct>? = null,
)
