/*
 * Holds one ride fare and moves it through a Parcel, with helpers that turn the amount or the
 * optional convenience fee into a MonetaryValue. writeToParcel and createFromParcel share one
 * field order, so both must be edited together.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber

import android.os.Parcel
import android.os.Parcelable

import com.welrivex.yourparkingspace.domain.models.mpp.common.MonetaryValue

import java.util.Date
import java.util.Locale

import unnamed.CurrencyLocales

data class UberRideFare(
    val fareId: String,
    val type: String,
    val currency: String,
    val value: Int,
    val convenienceFee: Int?,
    val expiresAt: Date?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UberRideFare> {
        override fun createFromParcel(parcel: Parcel) = UberRideFare(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            // A presence flag precedes the fee
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readSerializable() as Date?,
        )

        override fun newArray(size: Int): Array<UberRideFare?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(fareId)
        writeString(type)
        writeString(currency)
        writeInt(value)
        // The fee is written as a flag and then the value: 150 becomes 1 followed by 150, while
        // null becomes a single 0, which matches the check in createFromParcel.
        if (convenienceFee == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(convenienceFee)
        }
        writeSerializable(expiresAt)
    }


    /**
     * Returns null when there is no fee. Otherwise the locale is looked up from the currency code
     * rather than supplied by the caller, unlike toMonetaryValue.
     */
    fun getConvenienceFeeMonetaryValue() =
        convenienceFee?.let { notNullFee ->
            MonetaryValue(notNullFee, currency, CurrencyLocales.forCurrency(currency))
        }

    fun toMonetaryValue(locale: Locale): MonetaryValue =
        MonetaryValue(value, currency, locale)
}
