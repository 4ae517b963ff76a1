/*
 * Moshi body for user details; every field is required, and the names are sent as first_name and
 * last_name.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateUserDetailsRequest(
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    val email: String,
    val mobile: String
)
