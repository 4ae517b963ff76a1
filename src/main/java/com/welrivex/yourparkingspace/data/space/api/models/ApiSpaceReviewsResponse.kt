/*
 * Holds one review from the API, with created_at mapped to createdAt, and converts it to the
 * domain SpaceReview.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.squareup.moshi.Json
import com.welrivex.yourparkingspace.domain.models.SpaceReview
import unnamed.formatOrdinalDate
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSpaceReviewsResponse(
    val id: Long,
    val rating: Int,
    val name: String,
    val comment: String,
    @Json(name = "created_at")
    val createdAt: String
)

/**
 * createdAt is passed through formatOrdinalDate rather than copied as
 * is.
 */
fun ApiSpaceReviewsResponse.toDomain(): SpaceReview {
    /**
     * The JSON name field becomes reviewerName, while the other fields keep their names.
     */
    return SpaceReview(
        id = id,
        comment = comment,
        reviewerName = name,
        rating = rating,
        date = createdAt.formatOrdinalDate()
    )
}
