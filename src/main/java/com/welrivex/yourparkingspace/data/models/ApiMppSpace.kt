package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.MppSpaceDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiMppSpace(
    val id: String,
    val title: String,
    val icon: String?,
    @Json(name = "public_id") val publicId: Int,
    val geo: ApiGeo,
    val images: List<String>? = null,
    val address: ApiMppAddress? = null,
    @Json(name = "phone_number") val phoneNumber: String? = null
) {
    /**
     * icon maps to the domain type. Missing images become an empty list, while a missing address
     * or phone number stays null.
     */
    fun toDomain(): MppSpaceDetails {
        return MppSpaceDetails(
            spaceId = id,
            title = title,
            thumbnailIconUrl = icon,
            siteId = publicId.toLong(),
            geoData = geo.toDomain(),
            images = images ?: listOf(),
            address = address?.toDomain(),
            phoneNumber = phoneNumber
        )
    }
}
