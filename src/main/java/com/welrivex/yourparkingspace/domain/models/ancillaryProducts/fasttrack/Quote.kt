package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.fasttrack

import android.os.Parcelable
import com.welrivex.yourparkingspace.domain.models.mpp.common.MonetaryValue
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Price of a fast track quote in minor units (pence); value is null when unpriced.
 */
@Parcelize
data class Quote(
    val currency: String,
    val value: Int?
) : Parcelable {
    /**
     * The quote's price in the caller's locale, as UberRideFare gives it; null when unpriced.
     */
    fun toMonetaryValue(locale: Locale): MonetaryValue? = value?.let { MonetaryValue(it, currency, locale) }
}
