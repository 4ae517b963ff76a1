package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.booking.Landlord
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are optional and default to null. The Json names map the snake_case keys.
 */
@JsonClass(generateAdapter = true)
class ApiLandlord(
        @Json(name = "first_name") val firstName: String? = null,
        @Json(name = "last_name") val lastName: String? = null,
        val email: String? = null,
        val mobile: String? = null,
        @Json(name = "profile_image_url") val profileImageUrl: String? = null
) {
    /**
     * Fields pass through one to one, nulls included.
     */
    fun toDomain() = Landlord(
            firstName = this.firstName,
            lastName = this.lastName,
            email = this.email,
            mobile = this.mobile,
            profileImageUrl = this.profileImageUrl
    )
}
