/*
 * Holds a numeric distance with its display text and round-trips both through a Parcel, the double
 * first and then the string.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable

class Distance(val value: Double, val text: String): Parcelable {
    companion object CREATOR : Parcelable.Creator<Distance> {
        override fun createFromParcel(parcel: Parcel): Distance {
            // The text is non-null in the constructor, so a null string at this position makes the
            // !! throw.
            return Distance(parcel.readDouble(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Distance?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
        parcel.writeString(text)
    }
}
