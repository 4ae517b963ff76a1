/*
 * Lists the booking status filters and parcels each constant by its name string.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable

enum class UserBookingsRequestStatus: Parcelable {
    ACTIVE_STARTED,
    UPCOMING,
    PAST;

    companion object CREATOR : Parcelable.Creator<UserBookingsRequestStatus> {
        override fun createFromParcel(parcel: Parcel): UserBookingsRequestStatus {
            // A null string makes the !! throw, and an unknown name makes valueOf throw. Renaming
            // a constant therefore breaks reading any parcel that holds the old name.
            return parcel.readString()?.let { valueOf(it) }!!
        }

        override fun newArray(size: Int): Array<UserBookingsRequestStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
