/*
 * Holds an email and mobile pair and makes it Parcelable. Both strings are written to a Parcel,
 * and CREATOR rebuilds an instance from one through the private constructor.
 */
package com.welrivex.yourparkingspace.domain.account

import android.os.Parcel
import android.os.Parcelable

class ExpressUser(
    val email: String,
    val mobile: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(mobile)
    }

    companion object CREATOR : Parcelable.Creator<ExpressUser> {
        override fun createFromParcel(parcel: Parcel): ExpressUser {
            return ExpressUser(parcel)
        }

        override fun newArray(size: Int): Array<ExpressUser?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them, email then mobile. A null
     * string fails the !! assertion and throws a NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        email = parcel.readString()!!,
        mobile = parcel.readString()!!
    )
}
