/*
 * Holds three string arrays; reminder and confirmation use hyphenated JSON keys, while general
 * keeps its own name.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationSettingsRequest(
    @Json(name = "booking-reminder-tenant") val reminder: Array<String>,
    val general: Array<String>,
    @Json(name = "booking-confirmation-tenant") val confirmation: Array<String>
)
