package com.welrivex.yourparkingspace.data.space.api.models.ancillaryProducts.uber

import com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber.UberRideFare
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ApiUberRideFare(
    @Json(name = "fare_id")
    val fareId: String,
    val type: String,
    val currency: String,
    val value: Int,
    @Json(name = "convenience_fee")
    val convenienceFee: Int?,
    @Json(name = "expires_at")
    val expiresAt: Date?,
) {
    /**
     * Copies every field unchanged. value and convenienceFee stay plain Ints, and nulls in the
     * optional fields pass through.
     */
    fun toDomain() = UberRideFare(
        fareId = fareId,
        type = type,
        currency = currency,
        value = value,
        convenienceFee = convenienceFee,
        expiresAt = expiresAt,
    )
}
