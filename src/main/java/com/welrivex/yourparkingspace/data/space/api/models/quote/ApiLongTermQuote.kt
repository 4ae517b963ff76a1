package com.welrivex.yourparkingspace.data.space.api.models.quote

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.welrivex.yourparkingspace.domain.models.quotes.LongTermQuote
import java.text.SimpleDateFormat
import java.util.Locale
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class ApiLongTermQuote(
    val value: Double? = null,
    val serviceFee: Double? = null,
    val deposit: Double? = null,
    val currency: ApiCurrency? = null,
    @Json(name = "first_billing_date")
    val firstBillingDate: String? = null,
    @Json(name = "next_billing_date")
    val nextBillingDate: String? = null,
    @Json(name = "products")
    val productVariantQuotes: List<ApiProductVariantQuoteResponse> = emptyList(),
    val totalProductsValue: Double? = null,
    val arrangementFee: Double? = null,
) {
    /**
     * The format has a fixed UK locale, so parsing does not depend on the device locale.
     * SimpleDateFormat.parse throws ParseException on a string such as "2024/01/01".
     */
    val billingDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.UK)

    private fun isValid(): Boolean {
        return value != null && currency != null && serviceFee != null && deposit != null
    }

    /**
     * The non-null assertions below are safe only because isValid checked those same four fields
     * first.
     */
    fun toDomain(): LongTermQuote? {
        return if (isValid()) {
            LongTermQuote(
                value = value!!,
                serviceFee = serviceFee!!,
                currency = currency!!.toDomain(),
                totalProductsValue = totalProductsValue ?: 0.0,
                productVariantQuotes = productVariantQuotes.map { productQuote -> productQuote.toDomain() },
                deposit = deposit!!,
                firstBillingDate = firstBillingDate?.let { billingDateFormat.parse(it) },
                nextBillingDate = nextBillingDate?.let { billingDateFormat.parse(it) },
                arrangementFee = arrangementFee ?: 0.0,
            )
        } else {
            null
        }
    }
}
