/*
 * Holds a voucher's used count and limit, and moves the pair through an Android Parcel as two
 * ints.
 */
package com.welrivex.yourparkingspace.domain.models.voucher

import android.os.Parcel
import android.os.Parcelable

data class Usages(
    val used: Int,
    val limit: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(used)
        writeInt(limit)
    }

    class Creator : Parcelable.Creator<Usages> {
        /**
         * Arguments are read in write order, used then limit; swapping them would swap the fields.
         */
        override fun createFromParcel(parcel: Parcel) = Usages(parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<Usages>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Usages> = Creator()
    }

}
