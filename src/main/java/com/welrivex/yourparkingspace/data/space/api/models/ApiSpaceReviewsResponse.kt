package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import unnamed.JsonClass

/**
 * No property has a default or is nullable, so every key must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class ApiSpaceReviewsResponse(
    val id: Long,
    val rating: Int,
    val name: String,
    val comment: String,
    @Json(name = "created_at")
    val createdAt: String
)
