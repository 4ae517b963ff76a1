/*
 * Holds one Uber vehicle option and writes it to a Parcel as three strings and an int.
 */
package com.welrivex.yourparkingspace.common.domain

import android.os.Parcel
import android.os.Parcelable

data class UberType(
    val id: String,
    val name: String,
    val capacity: Int,
    val imageUrl: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(capacity)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<UberType> {
        /**
         * Reads in the same order that writeToParcel writes. A null string in the parcel throws
         * through the non-null assertions instead of creating an object.
         */
        override fun createFromParcel(parcel: Parcel): UberType {
            return UberType(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UberType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UberType> = Creator()
    }
}
