/*
 * Parcelable pairing of an integer duration with a display label, written and read in that order.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable

class CustomInterval(
        val duration: Int,
        val label: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomInterval> {
        override fun createFromParcel(parcel: Parcel): CustomInterval {
            // The label is asserted non-null on read, so a null label string in the parcel throws
            // a NullPointerException here.
            return CustomInterval(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CustomInterval?> {
            return arrayOfNulls(size)
        }
    }


}
