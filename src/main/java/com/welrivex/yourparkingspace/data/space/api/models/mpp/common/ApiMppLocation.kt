/*
 * Holds a location's id, public id and name as read from the API, and copies them into the domain
 * MppLocation.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.common

import com.welrivex.yourparkingspace.domain.models.mpp.common.MppLocation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMppLocation(
    val id: String,
    @Json(name = "public_id")
    val publicId: String,
    val name: String
) {
    /**
     * Copies all three fields across unchanged, with no checks.
     */
    fun toDomain() = MppLocation(
        id = id,
        publicId = publicId,
        name = name
    )
}
