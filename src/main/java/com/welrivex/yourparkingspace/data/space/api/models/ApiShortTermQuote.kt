/*
 * Short-term quote payload decoded by Moshi that becomes a domain ShortTermQuote only when its
 * value, service fee and currency are all present.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.welrivex.yourparkingspace.domain.models.ShortTermQuote
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiShortTermQuote(
    override val value: Double? = null,
    override val serviceFee: Double? = null,
    override val currency: ApiCurrency? = null
) : ApiQuote(value, serviceFee, currency) {
    private val isValid get() = value != null && currency != null && serviceFee != null

    /**
     * Returns null rather than a partial quote; the !! operators rely on isValid having checked
     * the same three fields.
     */
    fun toDomain(): ShortTermQuote? {
        return if (isValid) ShortTermQuote(
            value!!,
            serviceFee!!,
            currency!!.toDomain()
        ) else null
    }
}
