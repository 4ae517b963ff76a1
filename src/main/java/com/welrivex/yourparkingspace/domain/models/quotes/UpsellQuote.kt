/*
 * Makes an upsell's end time, price and service fee Parcelable so Android can pass them between
 * components; the read order must match the write order.
 */
package com.welrivex.yourparkingspace.domain.models.quotes

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class UpsellQuote (
    val endTime: Date,
    val price: Double,
    val serviceFee: Double
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(endTime)
        out.writeDouble(price)
        out.writeDouble(serviceFee)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UpsellQuote> {
        override fun createFromParcel(parcel: Parcel): UpsellQuote {
            // The fields are read in the order they were written: the date first, then price, then
            // service fee.
            return UpsellQuote(parcel.readSerializable() as Date, parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<UpsellQuote?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UpsellQuote> = Creator()
    }
}
