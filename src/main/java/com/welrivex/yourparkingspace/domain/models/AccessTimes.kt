/*
 * Parcelable holder for an access window's start and end strings and an all-hours flag, built
 * either directly or from an API model.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.data.models.ApiAccessTimes

class AccessTimes(val start: String?, val end: String?, val allHoursAccess:Boolean) : Parcelable {
    constructor(access: ApiAccessTimes) : this(access.start, access.end, access.allHoursAccess)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start)
        parcel.writeString(end)
        // The flag is written as an int, 1 for true and 0 for false, so the reader can rebuild it
        // from a plain int.
        parcel.writeInt(if (allHoursAccess) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccessTimes> {
        override fun createFromParcel(parcel: Parcel): AccessTimes {
            // Reads must follow the write order of start, end, then the flag int; any non-zero int
            // reads back as true.
            return AccessTimes(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AccessTimes?> {
            return arrayOfNulls(size)
        }
    }
}
