/*
 * Holds a used count and a limit, and parcels them as two plain ints.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable

data class Usages(
    val used: Int,
    val limit: Int,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Usages> {
        override fun createFromParcel(parcel: Parcel): Usages {
            return Usages(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Usages?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * used is written before limit, which matches the order createFromParcel passes them to the
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(used)
        parcel.writeInt(limit)
    }
}
