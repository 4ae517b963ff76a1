package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.domain.models.booking.Advert

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON keys image and url map to imageUrl and partnerUrl. Every field defaults to null, so any
 * subset of keys is accepted.
 */
@JsonClass(generateAdapter = true)
class ApiAdvert(
        @Json(name = "image")
        val imageUrl: String? = null,

        @Json(name = "url")
        val partnerUrl: String? = null,

        val affiliate: String? = null,

        val campaign: String? = null
) {
    fun toDomain(): Advert {
        return Advert(
                imageUrl = imageUrl,
                partnerUrl = partnerUrl,
                affiliate = affiliate,
                campaign = campaign
        )
    }
}
