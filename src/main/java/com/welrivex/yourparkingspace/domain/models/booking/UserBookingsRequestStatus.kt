/*
 * Lists the time-based states used when requesting a user's bookings, and parcels each one as its
 * constant name.
 */
package com.welrivex.yourparkingspace.domain.models.booking

import android.os.Parcel
import android.os.Parcelable

enum class UserBookingsRequestStatus: Parcelable {
    ACTIVE_STARTED,
    UPCOMING,
    PAST;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserBookingsRequestStatus> {
        override fun createFromParcel(parcel: Parcel): UserBookingsRequestStatus {
            // This throws on a null string or on a name that matches no current constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserBookingsRequestStatus?> {
            return arrayOfNulls(size)
        }
    }
}
