/*
 * Serialized by a generated Moshi adapter into a body that holds only email.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ForgotPasswordRequest(
    val email: String
)
