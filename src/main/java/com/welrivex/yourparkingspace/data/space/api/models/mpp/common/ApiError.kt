package com.welrivex.yourparkingspace.data.space.api.models.mpp.common

import com.welrivex.yourparkingspace.domain.models.mpp.common.MppError
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    val type: String,
    val code: String,
    val message: String,
    val field: String? = null,
) {
    /**
     * All four values are copied unchanged into MppError, and field may be null.
     */
    fun toDomain(): MppError = MppError(
        type = type,
        code = code,
        message = message,
        field = field
    )
}
