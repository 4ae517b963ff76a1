package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.domain.models.booking.Access

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiAccess(
        val qrCode: ApiQrCode? = null,
        @Json(name = "access_code")
        val accessCode: String? = null,
        val anpr: String? = null,
        @Json(name = "credit_card")
        val creditCard: String? = null
) {
    fun toDomain(): Access {
        return Access(
                qrCode = qrCode?.toDomain(),
                accessCode = accessCode,
                anpr = anpr,
                creditCard = creditCard
        )
    }
}
