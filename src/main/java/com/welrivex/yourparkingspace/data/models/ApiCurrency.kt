package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.Currency
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiCurrency(
    val value: String? = null,

    val locale: String? = null
) {
    /**
     * Each field falls back on its own, so a value with no locale still gets en_GB.
     */
    fun toDomain(): Currency = Currency(this.value ?: "GBP", this.locale ?: "en_GB")
}
