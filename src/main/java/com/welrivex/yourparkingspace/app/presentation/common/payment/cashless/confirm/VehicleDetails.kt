/*
 * Holds vrn, makeModelText and the userTbcVrn flag, and makes them Parcelable by hand so the
 * details can be passed between Android components.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm

import android.os.Parcel
import android.os.Parcelable

class VehicleDetails(
    val vrn: String?,
    val makeModelText: String?,
    val userTbcVrn: Boolean
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vrn)
        parcel.writeString(makeModelText)
        // The flag is written as 1 or 0, and createFromParcel reads any non-zero int back as true.
        parcel.writeInt(if (userTbcVrn) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleDetails> =
            object : Parcelable.Creator<VehicleDetails> {
                // Fields must be read in the same order writeToParcel wrote them. A null string
                // written by writeString comes back as null.
                override fun createFromParcel(parcel: Parcel): VehicleDetails =
                    VehicleDetails(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<VehicleDetails?> = arrayOfNulls(size)
            }
    }
}
