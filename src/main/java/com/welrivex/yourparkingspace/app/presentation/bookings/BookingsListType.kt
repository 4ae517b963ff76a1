/*
 * Booking list categories that can be passed through a Parcel or Bundle. Each constant is written
 * as its name string and rebuilt with valueOf, so renaming a constant changes what is stored.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings

import android.os.Parcel
import android.os.Parcelable

enum class BookingsListType : Parcelable {
    ACTIVE,
    UPCOMING,
    PAST;

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    class Creator : Parcelable.Creator<BookingsListType> {
        override fun createFromParcel(parcel: Parcel): BookingsListType {
            // The read must mirror writeToParcel: a parcel holding "PAST" becomes PAST.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BookingsListType?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingsListType> = Creator()
    }
}
