/*
 * Two-valued request status enum that makes itself Parcelable by writing its constant name as a
 * string.
 */
package com.welrivex.yourparkingspace.domain.models.booking

import android.os.Parcel
import android.os.Parcelable

enum class MppBookingRequestStatus : Parcelable {
    ACTIVE,
    COMPLETED;

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MppBookingRequestStatus> {
            override fun createFromParcel(parcel: Parcel): MppBookingRequestStatus {
                // The !! throws if a null was read, and valueOf throws for any name other than
                // ACTIVE or COMPLETED.
                return MppBookingRequestStatus.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MppBookingRequestStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
