/*
 * Holds the multi-session quote response and maps it to a domain MultiQuote. The mapping returns
 * null unless there is at least one quote, a total value, a service fee and a currency; absent
 * product totals become 0.00 and absent error flags become false.
 */
package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.welrivex.yourparkingspace.domain.models.quotes.MultiQuote
import com.welrivex.yourparkingspace.domain.models.quotes.SessionQuote
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiMultiQuotes(
    val quotes: List<ApiMultiQuote>? = null,
    val totalValue: Double? = null,
    val serviceFee: Double? = null,
    val currency: ApiCurrency? = null,
    val overallTotalProductsValue: Double? = null
) {

    private fun isValid(): Boolean {
        return quotes?.isNotEmpty() == true &&
            totalValue != null &&
            serviceFee != null &&
            currency != null
    }

    fun toDomain(): MultiQuote? {
        return when {
            // The !! assertions below cannot fail because isValid has just checked these immutable
            // properties.
            isValid() -> MultiQuote(
                sessions = quotes.orEmpty().map {
                    // Value and statusCode may stay null; a quote with no data gets an empty
                    // variant list and a 0.00 products total.
                    SessionQuote(
                        quoteId = it.quoteId,
                        value = it.data?.value,
                        message = it.message,
                        errors = it.errors ?: false,
                        statusCode = it.statusCode,
                        productVariantQuotes = it.data?.productVariantQuotes?.map { it.toDomain() } ?: emptyList(),
                        totalProductsValue = it.data?.totalProductsValue ?: 0.00
                    )
                },
                value = totalValue!!,
                serviceFee = serviceFee!!,
                totalProductsValue = overallTotalProductsValue ?: 0.00,
                currency = currency!!.toDomain()
            )
            else -> null
        }
    }
}
