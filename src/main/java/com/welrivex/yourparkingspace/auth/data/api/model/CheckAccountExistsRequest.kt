/*
 * A generated Moshi adapter serializes this as a JSON object holding one email field.
 */
package com.welrivex.yourparkingspace.auth.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckAccountExistsRequest(
    val email: String
)
