/*
 * Carries optional start, end and recurrence strings, built directly or copied field by field from
 * the API model. It is flattened to a Parcel as three strings in a fixed order, and
 * createFromParcel reads them back in that same order.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.data.models.ApiDisplayAccessTimes

class DisplayAccessTimes(val start: String?, val end: String?, val recursOn: String?): Parcelable {
    constructor(access: ApiDisplayAccessTimes): this(access.start, access.end, access.recursOn)

    companion object CREATOR : Parcelable.Creator<DisplayAccessTimes> {
        override fun createFromParcel(parcel: Parcel): DisplayAccessTimes {
            // Reads must follow the write order in writeToParcel (start, end, recursOn), and any
            // of the three may come back null.
            return DisplayAccessTimes(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DisplayAccessTimes?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start)
        parcel.writeString(end)
        parcel.writeString(recursOn)
    }
}
