package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.domain.models.CancellationReason
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCancellationReason(
        val id: Int,
        val value: String,
        @Json(name = "driver_additional_text")
        val additionalText: Int,
        @Json(name = "parent_id")
        val parentId: Int
) {
    /**
     * Only 1 gives includeAdditionalText true; 0, 2 or -1 all give false.
     */
    fun toDomain() = CancellationReason(
            id = id,
            value = value,
            includeAdditionalText = additionalText == 1,
            parentId = parentId
    )
}
