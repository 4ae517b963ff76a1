/*
 * Parcelable currency code paired with a locale string in language_country form, defaulting to GBP
 * and en_GB.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class Currency(val value: String = "GBP", val locale: String = "en_GB") :
    Parcelable {
        fun toJavaLocale(): Locale {
            // Splits on underscore, so "en_GB" gives Locale("en", "GB"). A string with no
            // underscore falls back to Locale.UK, and any parts beyond the second are ignored.
            val parts = locale.split('_')
            if (parts.size < 2) return Locale.UK
            return Locale(parts[0], parts[1])
        }

        /**
         * Country of the parsed locale, not the currency value; for example, en_GB yields "GB".
         */
        val code: String get() = toJavaLocale().country

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(locale)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency {
            return Currency(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Currency?> {
            return arrayOfNulls(size)
        }
    }
}
