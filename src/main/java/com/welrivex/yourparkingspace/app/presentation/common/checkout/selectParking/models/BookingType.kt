/*
 * Lists the booking kinds and makes them Parcelable by writing each constant's name as a string.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

import android.os.Parcel
import android.os.Parcelable

enum class BookingType : Parcelable {
    ParkNow,
    PreBookShortTerm,
    PreBookLongTerm,
    OnExit,
    PreBookPlaceholder,
    Uninitialised;

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<BookingType> {
        /**
         * Reads the name back with valueOf, so a null or unknown string throws; the writer and
         * reader must stay in step.
         */
        override fun createFromParcel(parcel: Parcel) = BookingType.valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<BookingType>(size)
    }
}
