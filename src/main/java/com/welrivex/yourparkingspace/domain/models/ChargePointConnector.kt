/*
 * Parcelable connector description whose nullable tethered flag is stored behind a presence
 * marker, so that null survives the parcel round trip.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable

data class ChargePointConnector(val name: String, val power: String, val tethered: Boolean?) :
        Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(power)
        // A leading int marks presence: 0 means null with nothing after it, and 1 means a second
        // int follows that holds the flag.
        if (tethered == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (tethered) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChargePointConnector> {
        override fun createFromParcel(parcel: Parcel): ChargePointConnector {
            return ChargePointConnector(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChargePointConnector?> {
            return arrayOfNulls(size)
        }
    }
}
