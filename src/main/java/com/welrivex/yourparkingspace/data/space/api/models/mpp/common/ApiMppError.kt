/*
 * Carries an error's type, code, message and optional field, and maps them one to one onto the
 * domain MppError.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.common

import com.welrivex.yourparkingspace.domain.models.mpp.common.MppError
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMppError(val type: String, val code: String, val message: String, val field: String? = null) {
    fun toDomain() = MppError(type, code, message, field)
}
