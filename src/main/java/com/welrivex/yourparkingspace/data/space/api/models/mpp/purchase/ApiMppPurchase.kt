package com.welrivex.yourparkingspace.data.space.api.models.mpp.purchase

import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMonetaryValue
import com.welrivex.yourparkingspace.data.space.api.models.mpp.common.ApiMppLocation
import com.welrivex.yourparkingspace.domain.models.mpp.purchase.MppPurchase
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ApiMppPurchase(
    val id: String,
    @Json(name = "starts_at")
    val startsAt: Date,
    @Json(name = "ends_at")
    val endsAt: Date,
    val vrm: String,
    val location: ApiMppLocation,
    @Json(name = "quote_id")
    val quoteId: String,
    @Json(name = "amount_charged")
    val amountCharged: ApiMonetaryValue
) {

  fun toDomain(): MppPurchase {
    // The arguments are positional, so their order must match the MppPurchase constructor, and the
    // charge splits into value, currency and locale.
    return MppPurchase(
        id, startsAt, endsAt, vrm, location.toDomain(), quoteId,
        amountCharged.value, amountCharged.currency, amountCharged.locale
    )
  }
}
