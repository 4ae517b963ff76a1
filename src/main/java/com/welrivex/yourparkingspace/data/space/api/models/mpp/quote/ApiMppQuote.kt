package com.welrivex.yourparkingspace.data.space.api.models.mpp.quote

import com.welrivex.yourparkingspace.domain.models.mpp.quote.MppQuote
import java.text.ParseException
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.parseDateAlternate

@JsonClass(generateAdapter = true)
data class ApiMppQuote(
    val id: String,
    val amount: ApiMppQuoteAmount,
    val items: List<ApiMppQuoteItem>,
    @Json(name = "starts_at") val startsDate: String,
    @Json(name = "ends_at") val endDate: String
)
{
    /**
     * The start date is parsed first, so a bad start string fails before the end date is tried.
     */
    @Throws(ParseException::class)
    fun toDomain(): MppQuote =
        MppQuote(
            id,
            amount.total.value,
            amount.outstanding.value,
            items.map(ApiMppQuoteItem::toDomain),
            startsDate.parseDateAlternate(),
            endDate.parseDateAlternate(),
            amount.total.currency,
            amount.total.locale
        )
}
