/*
 * Holds a booking length as two optional strings, days and hours, kept as text rather than
 * numbers, and parcels them in that order so the CREATOR can rebuild it.
 */
package com.welrivex.yourparkingspace.domain.models.booking

import android.os.Parcel
import android.os.Parcelable

class Duration(
        val days: String? = null,
        val hours: String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Duration> {
            override fun createFromParcel(parcel: Parcel): Duration {
                // Reads days then hours to mirror writeToParcel. Either may come back null,
                // because writeString records a null that readString returns.
                return Duration(
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Duration?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(days)
        parcel.writeString(hours)
    }
}
