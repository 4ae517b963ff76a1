/*
 * Lists the booking kinds a quote can hold and makes the enum Parcelable by hand: writeToParcel
 * stores the constant's name and CREATOR rebuilds it with valueOf.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models

import android.os.Parcel
import android.os.Parcelable

enum class BookingType: Parcelable {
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
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<BookingType> {
        override fun createFromParcel(parcel: Parcel): BookingType {
            // Throws on a null string or an unknown name, so renaming a constant breaks parcels
            // written under the old name.
            return BookingType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BookingType?> {
            return arrayOfNulls(size)
        }
    }
}
