/*
 * Parcelable money amount, held as an integer with a currency code and locale, that formats itself
 * as currency text.
 */
package com.welrivex.yourparkingspace.domain.models.mpp.common

import android.os.Parcelable
import java.text.NumberFormat
import java.util.Locale
import kotlinx.parcelize.Parcelize
import com.welrivex.yourparkingspace.utils.toPounds

@Parcelize
data class MonetaryValue(val value: Int, val currency: String, val locale: Locale): Parcelable {
    val formattedValue: String get() {
        // The symbol comes from locale, not from currency, and a new formatter is built on each
        // read.
        return NumberFormat.getCurrencyInstance(locale).format(value.toPounds())
    }

    companion object {
        val Example = MonetaryValue(100, "GBP", Locale("en", "GB"))
    }
}
