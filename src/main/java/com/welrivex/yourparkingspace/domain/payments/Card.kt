/*
 * Holds a saved card's id, brand, last four digits, default flag and expiry, and moves it through
 * an Android Parcel. Creator reads the fields back in the exact order writeToParcel writes them.
 */
package com.welrivex.yourparkingspace.domain.payments

import android.os.Parcel
import android.os.Parcelable

data class Card(
    val id: Int,
    val brand: String,
    val last4: String,
    val default: Boolean,
    val expiryYear: String,
    val expiryMonth: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = Creator()
    }

    class Creator : Parcelable.Creator<Card> {
        /**
         * Field order must match writeToParcel; the default flag comes back as an int where any
         * nonzero value means true.
         */
        override fun createFromParcel(parcel: Parcel) = Card(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Card>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(id)
        writeString(brand)
        writeString(last4)
        writeInt(if(default) 1 else 0)
        writeString(expiryYear)
        writeString(expiryMonth)
    }
}
