/*
 * Registration body for Moshi. Name and mobile are optional and default to null, marketing consent
 * defaults to false, and @Json maps the fields to snake_case keys.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegisterWithEmailRequest(
    val email: String,
    val password: String,
    @Json(name = "first_name")
    val firstName: String? = null,
    @Json(name = "last_name")
    val lastName: String? = null,
    val mobile: String? = null,
    @Json(name = "marketing_consent_given")
    val marketingConsent: Boolean = false
)
