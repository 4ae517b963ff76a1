/*
 * Holds a batch of quotes with a combined total, service fee and currency, and converts it into a
 * MultiQuote only when there is at least one quote and all three totals are set.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.welrivex.yourparkingspace.domain.models.MultiQuote
import com.welrivex.yourparkingspace.domain.models.SessionQuote
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiMultiQuotes(
        val quotes: List<ApiMultiQuote>? = null,
        val totalValue: Double? = null,
        val serviceFee: Double? = null,
        val currency: ApiCurrency? = null
) {

    fun toDomain(): MultiQuote? {
        return if (isValid()) {
            // Each entry becomes a SessionQuote whose value comes from the nested data, or null
            // when data is absent. A missing errors flag counts as false.
            val quotes = quotes?.map { quote ->
                SessionQuote(
                        quote.quoteId,
                        quote.data?.value,
                        quote.message,
                        quote.errors ?: false,
                        quote.statusCode
                )
            } ?: emptyList()
            MultiQuote(quotes, totalValue!!, serviceFee!!, currency!!.toDomain())
        } else null
    }

    private fun isValid(): Boolean {
        return quotes?.isNotEmpty() == true
                && totalValue != null
                && serviceFee != null
                && currency != null
    }
}
