/*
 * Referral voucher fields, all optional; the JSON key checkout_label fills the label property.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiReferral(
    val id: Int? = null,
    val code: String? = null,
    val name: String? = null,
    @Json(name = "checkout_label")
    val label: String? = null
)
