/*
 * Token response body read from JSON with snake_case keys; only refresh_token may be missing, and
 * then it is null.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAuthToken(
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "expires_in") val expiresIn: Long,
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String? = null
)
