/*
 * Pairs an active and an inactive image string and writes them to a Parcel in that order.
 * EVConnectorType depends on this order when it reads an instance inline from its own parcel.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable

class EVConnectorTypeImage(
    val active: String,
    val inactive: String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<EVConnectorTypeImage> {
        override fun createFromParcel(parcel: Parcel): EVConnectorTypeImage {
            return EVConnectorTypeImage(
                active = parcel.readString()!!,
                inactive = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EVConnectorTypeImage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(active)
        parcel.writeString(inactive)
    }
}
