/*
 * Wraps a referral quote's price, currency and voucher, and turns them into a domain ReferralQuote
 * only when the fields it requires are present.
 */
package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.welrivex.yourparkingspace.domain.models.quotes.ReferralQuote
import com.welrivex.yourparkingspace.domain.models.voucher.AppliedVoucher
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiReferralQuote(
    val price: ApiPrice? = null,
    val currency: ApiCurrency? = null,
    val voucher: ApiReferral? = null
) {
    /**
     * Returns null unless the new price, the old price, the service fee, the currency, and the
     * voucher id and code are all non-null. The !! operators below restate those checks, and a
     * missing arrangement fee becomes 0.0.
     */
    fun toDomain(): ReferralQuote? {
        return if (
            price?.new != null
            && price?.old != null
            && price.serviceFee != null
            && currency != null
            && voucher?.id != null
            && voucher.code != null
        ) {
            // oldPrice takes the old price and value the new one. A missing voucher name or
            // label becomes an empty string.
            ReferralQuote(
                oldPrice = price.old!!,
                value = price.new!!,
                serviceFee = price.serviceFee!!,
                arrangementFee = price.arrangementFee ?: 0.0,
                currency = currency.toDomain(),
                voucher = AppliedVoucher(
                    id = voucher.id!!,
                    code = voucher.code!!,
                    name = voucher.name ?: "",
                    label = voucher.label ?: ""
                )
            )
        } else {
            // Callers receive null, for example, when the response has no voucher at all.
            null
        }
    }
}
