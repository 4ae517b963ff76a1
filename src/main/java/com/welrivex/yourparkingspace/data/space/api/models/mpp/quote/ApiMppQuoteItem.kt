/*
 * Holds one named quote line and maps it to a domain MppQuoteItem, keeping only the amount's
 * value; its currency and locale are not carried over.
 */
package com.welrivex.yourparkingspace.data.space.api.models.mpp.quote

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMonetaryValue
import com.welrivex.yourparkingspace.domain.models.mpp.quote.MppQuoteItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMppQuoteItem(
    val name: String,
    val amount: ApiMonetaryValue
)
{
    fun toDomain(): MppQuoteItem =
        MppQuoteItem(
            name,
            amount.value
        )
}
