/*
 * Provider and token are required; first and last names are nullable and map to the JSON keys
 * first_name and last_name.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiSocialCheckRequest(

    val provider: String,

    val token: String,

    @Json(name = "first_name") val firstName: String?,

    @Json(name = "last_name") val lastName: String?

)
