/*
 * Maps an API user whose id may be null but whose email and phone number must be present.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMppUser(
    val id: Int?,
    @Json(name = "email_address")
    val email: String,
    @Json(name = "phone_number")
    val phoneNumber: String
)
