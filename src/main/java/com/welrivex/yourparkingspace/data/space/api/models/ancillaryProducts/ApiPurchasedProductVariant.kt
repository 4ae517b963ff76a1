/*
 * Holds one purchased product variant as it arrives in JSON; the @Json names map snake_case keys
 * onto properties, and only usedAt and refundedAt may be null or absent.
 */
package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ApiPurchasedProductVariant(
    @Json(name = "product_id")
    val productId: String,
    @Json(name = "product_key")
    val variantKey: String,
    val name: String,
    val price: String,
    @Json(name = "used_at")
    val usedAt: Date?,
    @Json(name = "refunded_at")
    val refundedAt: Date?,
    val cancelable: Boolean,
    val editable: Boolean,
    @Json(name = "priority_product")
    val priorityProduct: Boolean
)
