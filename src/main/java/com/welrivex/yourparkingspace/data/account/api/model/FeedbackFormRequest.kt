/*
 * Carries a feedback form for the API: title, rating, memo, three consent flags, app and device
 * details, and an optional user id and email. @Json supplies the snake_case keys, while email
 * keeps its own name.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackFormRequest(
    @Json(name = "feedback_title") val title: String,
    @Json(name = "app_rating") val appRating: String,
    @Json(name = "feedback_memo") val memo: String,
    @Json(name = "processing_consent") val processingConsent: Boolean,
    @Json(name = "not_a_support_request") val notASupportRequest: Boolean,
    @Json(name = "no_personal_info") val noPersonalInfo: Boolean,
    @Json(name = "user_id") val userId: String?,
    @Json(name = "app_version") val appVersion: String,
    @Json(name = "device_make") val deviceMake: String,
    @Json(name = "device_model") val deviceModel: String,
    val email: String?
)
