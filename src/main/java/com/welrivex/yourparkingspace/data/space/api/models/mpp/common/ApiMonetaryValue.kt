package com.welrivex.yourparkingspace.data.space.api.models.mpp.common

import com.welrivex.yourparkingspace.domain.models.mpp.common.MonetaryValue
import com.squareup.moshi.JsonClass
import com.welrivex.yourparkingspace.utils.toLocale

@JsonClass(generateAdapter = true)
class ApiMonetaryValue(
    val currency: String,
    val value: Int,
    val locale: String,
) {
    /**
     * The locale string goes through toLocale. The value is passed on as the Int
     * received, without conversion.
     */
    fun toDomain(): MonetaryValue = MonetaryValue(
        value = value,
        currency = currency,
        locale = locale.toLocale()
    )
}
