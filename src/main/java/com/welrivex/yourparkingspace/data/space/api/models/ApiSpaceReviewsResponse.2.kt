package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.domain.models.SpaceReview
import com.welrivex.yourparkingspace.util.formatOrdinalDate
import com.squareup.moshi.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
class ApiSpaceReviewsResponse(
    val id: Long,
    val rating: Int,
    val name: String,
    val comment: String,
    @Json(name = "created_at")
    val createdAt: String
)

/**
 * comment becomes body, and createdAt is passed through formatOrdinalDate rather than copied as
 * is.
 */
fun ApiSpaceReviewsResponse.toDomain(): SpaceReview {
    return SpaceReview(
        id = id,
        body = comment,
        name = name,
        rating = rating,
        date = createdAt.formatOrdinalDate()
    )
}
