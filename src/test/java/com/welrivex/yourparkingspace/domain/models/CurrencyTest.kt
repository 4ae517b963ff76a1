/*
 * Checks Currency's conversion to a Java Locale and its Parcelable round trip. It runs under
 * AndroidJUnit4 so that Parcel is usable in a local test.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class CurrencyTest {
    @Test
    fun localeComesFromLanguageAndCountryAndFallsBackToUk() {
        assertEquals(Locale("de", "DE"), Currency("EUR", "de_DE").toJavaLocale())
        // code is expected to be the country part of the locale string, not the currency value.
        assertEquals("IE", Currency("EUR", "en_IE").code)
        // A locale string with no country part is expected to fall back to Locale.UK.
        assertEquals(Locale.UK, Currency("GBP", "en").toJavaLocale())
    }

    @Test
    fun survivesAParcel() {
        val parcel = Parcel.obtain()
        Currency("EUR", "fr_FR").writeToParcel(parcel, 0)
        // Reading must start from position 0. Without the rewind, createFromParcel would begin
        // after the data just written.
        parcel.setDataPosition(0)
        assertEquals(Currency("EUR", "fr_FR"), Currency.createFromParcel(parcel))
        parcel.recycle()
    }
}
