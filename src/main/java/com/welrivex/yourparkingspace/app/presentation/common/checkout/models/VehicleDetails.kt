/*
 * Carries a nullable vrn, make-and-model text and the userTbcVrn flag through Android parcels, and
 * reads the fields back in the order they were written.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.models

import android.os.Parcel
import android.os.Parcelable

class VehicleDetails(val vrn: String?, val makeModelText: String?, val userTbcVrn: Boolean) :
    Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // writeString accepts null, so both nullable strings round-trip as null without a
            // separate presence flag.
            writeString(vrn)
            writeString(makeModelText)
            // The boolean is stored as 1 or 0, and any non-zero int reads back as true.
            writeInt(if (userTbcVrn) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleDetails> =
            object : Parcelable.Creator<VehicleDetails> {
                override fun createFromParcel(parcel: Parcel) = VehicleDetails(parcel.readString(),
                    parcel.readString(), parcel.readInt() != 0)

                override fun newArray(size: Int): Array<VehicleDetails?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
