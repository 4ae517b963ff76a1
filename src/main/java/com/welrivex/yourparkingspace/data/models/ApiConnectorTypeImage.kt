package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.EVConnectorTypeImage
import com.squareup.moshi.JsonClass
import unnamed.normalizeUrl

@JsonClass(generateAdapter = true)
class ApiConnectorTypeImage(
    val active: String,

    val inactive: String
) {

    fun toDomain():
            EVConnectorTypeImage = EVConnectorTypeImage(active = active.normalizeUrl(),
            inactive = inactive.normalizeUrl())
}
