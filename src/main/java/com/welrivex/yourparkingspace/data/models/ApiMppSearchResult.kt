/*
 * Holds one search hit read from JSON and maps it to MppSearchResult, renaming id, icon and
 * public_id to the domain names.
 */
package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.MppSearchResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiMppSearchResult(
    val id: String,
    val title: String,
    val icon: String?,

    @Json(name = "public_id")
    val publicId: Long,

    val geo: ApiGeo
) {
    /**
     * geoData is never null: when neither point nor poly is set it becomes an empty list.
     */
    fun toDomain(): MppSearchResult {
        // A single point takes precedence over the polygon
        val poly = geo.point?.let { listOf(it.toDomain()) } ?: geo.poly?.map { it.toDomain() } ?: listOf()
        return MppSearchResult(
            spaceId = id,
            title = title,
            thumbnailIconUrl = icon,
            siteId = publicId,
            geoData = poly
        )
    }
}
