/*
 * Holds one price quote from the API: an integer value, plus an optional error flag and error
 * detail.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMppError
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiProductQuote(
    val value: Int,
    val errors: Boolean = false,
    val error: ApiMppError? = null
)
