/*
 * Holds a long-term quote as read from JSON, with every field optional, and turns it into a
 * LongTermQuote only when the amounts, deposit and currency are all set; the two billing dates
 * stay optional and are parsed from text during that conversion.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.welrivex.yourparkingspace.domain.models.LongTermQuote
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Locale

@JsonClass(generateAdapter = true)
class ApiLongTermQuote(
        override val value: Double? = null,
        override val serviceFee: Double? = null,
        val deposit: Double? = null,
        override val currency: ApiCurrency? = null,
        @Json(name = "first_billing_date")
        val firstBillingDate: String? = null,
        @Json(name = "next_billing_date")
        val nextBillingDate: String? = null
): ApiQuote(value, serviceFee, currency) {
    val billingDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)

    /**
     * Returns null instead of throwing when a required field is missing, so the non-null
     * assertions below can't fail.
     */
    fun toDomain(): LongTermQuote? {
        return if(isValid()) {
            LongTermQuote(value!!, serviceFee!!, currency!!.toDomain(), deposit!!, firstBillingDate?.let { billingDateFormat.parse(it) }, nextBillingDate?.let { billingDateFormat.parse(it) })
        } else null
    }

    private fun isValid(): Boolean {
        return value != null && currency != null && serviceFee != null && deposit != null
    }
}
