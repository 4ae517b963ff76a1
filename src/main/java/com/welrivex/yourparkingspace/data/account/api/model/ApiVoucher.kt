/*
 * Voucher as sent by the API, with every field optional. toVoucher turns it into a domain Voucher
 * only when the required fields are present and its usage limit is not exceeded.
 */
package com.welrivex.yourparkingspace.data.account.api.model

import com.welrivex.yourparkingspace.domain.models.voucher.Usages
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher
import com.welrivex.yourparkingspace.domain.models.voucher.VoucherType
import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ApiVoucher(
    val code: String? = null,
    val expired: Boolean? = null,
    @Json(name = "expiry_date")
    val expiryDate: Date? = null,
    val id: Int? = null,
    val label: String? = null,
    val order: Int? = null,
    val type: String? = null,
    val value: Double? = null,
    val usages: ApiUsages? = null,
    @Json(name = "min_purchase_price")
    val minPrice: Double? = null,
) {
    /**
     * Checks presence only. code and type must be non-blank; expired, id, order, value and usages
     * with both limit and current must be non-null. label, expiryDate and minPrice may be missing.
     */
    fun isValid() =
        !code.isNullOrBlank()
            && expired != null
            && id != null
            && order != null
            && !type.isNullOrBlank()
            && value != null
            && (usages != null
                && usages.limit != null
                && usages.current != null)


    /**
     * Also requires a type of static or percent and current not above limit. Example: limit 5 with
     * current 5 passes, while current 6 fails.
     */
    fun isApplicable() = isValid() && (
        type == "static"
            || type == "percent"
        )
            && (usages != null
                && usages.limit != null
                && usages.current != null
                && usages.limit >= usages.current)

    /**
     * The non-null assertions rely on isApplicable having checked each field. Any type other than
     * static maps to PERCENT, minPrice defaults to 0.0, and label is not carried over.
     */
    fun toVoucher(): Voucher? =
        if(isApplicable()){
            Voucher(
                code = code!!,
                expired = expired!!,
                expiryDate = expiryDate,
                id = id!!,
                order = order!!,
                type = if(type == "static") VoucherType.STATIC else VoucherType.PERCENT,
                value = value!!,
                usages = Usages(
                    used = usages!!.current!!,
                    limit = usages.limit!!
                ),
                minBookingPrice = minPrice ?: 0.0
            )
        } else null
}
