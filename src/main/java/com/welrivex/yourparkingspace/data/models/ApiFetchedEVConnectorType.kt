/*
 * Holds a fetched EV connector type with a required slug, name and images, and converts it into
 * the EVConnectorType domain model.
 */
package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.EVConnectorType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiFetchedEVConnectorType(
    val slug: String,
    val name: String,
    val images: ApiConnectorTypeImage
) {

    fun toDomain() =
        EVConnectorType(
            slug = slug,
            name = name,
            images = images.toDomain()
        )
}
