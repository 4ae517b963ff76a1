/*
 * Parcels an optional selected Vehicle together with the userTbcVrn flag, nesting the Vehicle's
 * own parcel format inside this one.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.models

import android.os.Parcel
import android.os.Parcelable

import com.welrivex.yourparkingspace.domain.models.Vehicle

class VehicleSelectionDetails(val vehicle: Vehicle?, val userTbcVrn: Boolean) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // Writes a 1 flag followed by the vehicle's fields inline, or only a 0 when there is
            // no vehicle. The reader checks this flag before calling Vehicle.CREATOR.
            vehicle?.let {
                writeInt(1)
                vehicle.writeToParcel(out, flags)
            } ?: writeInt(0)
            // This is written after any vehicle data, so the reader only reaches the flag once it
            // has consumed the vehicle's fields.
            writeInt(if (userTbcVrn) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleSelectionDetails> =
            object : Parcelable.Creator<VehicleSelectionDetails> {
                override fun createFromParcel(parcel: Parcel) =
                    VehicleSelectionDetails(
                        if(parcel.readInt() == 0) null else Vehicle.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0)

                override fun newArray(size: Int): Array<VehicleSelectionDetails?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
