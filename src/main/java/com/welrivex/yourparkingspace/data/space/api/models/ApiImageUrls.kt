/*
 * Carries optional icon, logo and banner image URLs from the API and maps them one to one onto the
 * domain ImageUrls value.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.domain.models.ImageUrls
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiImageUrls(
  val icon: String? = null,
  val logo: String? = null,
  val banner: String? = null
) {
  fun toDomain() = ImageUrls(
    icon = icon,
    logo = logo,
    banner = banner
  )
}
