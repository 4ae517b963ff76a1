package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMonetaryValue
import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMppLocation
import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchaseDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.ParseException
import unnamed.parseDateAlternate

@JsonClass(generateAdapter = true)
data class ApiMppPurchaseDetails(
    val id: String,
    @Json(name = "starts_at")
    val startsAt: String,
    @Json(name = "ends_at")
    val endsAt: String,
    val vrm: String,
    val location: ApiMppLocation,
    @Json(name = "quote_id")
    val quoteId: String,
    @Json(name = "amount_charged")
    val amountCharged: ApiMonetaryValue
) {
  /**
   * Declared to throw ParseException, so callers mapping this object must handle it; the start is
   * parsed before the end, and a thrown exception stops the whole mapping.
   */
  @Throws(ParseException::class)
  fun toDomain(): MppPurchaseDetails {

    return MppPurchaseDetails(
        id, startsAt.parseDateAlternate(), endsAt.parseDateAlternate(), vrm, location.toDomain(),
        quoteId,
        amountCharged.value, amountCharged.currency, amountCharged.locale
    )
  }
}
