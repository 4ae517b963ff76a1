/*
 * Holds an optional type and data string and copies both unchanged into the domain QrCode.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.domain.models.booking.QrCode
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiQrCode(
    val type: String? = null,
    val data: String? = null
) {
    fun toDomain(): QrCode {
        return QrCode(
            type = type,
            data = data
        )
    }
}
