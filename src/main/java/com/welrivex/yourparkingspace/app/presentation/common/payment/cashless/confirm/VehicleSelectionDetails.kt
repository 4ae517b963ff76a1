/*
 * Carries an optional vehicle and a flag through an Android Parcel, writing a presence marker,
 * then the vehicle, then the flag, which the nested creator reads back in that same order.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.domain.models.Vehicle

class VehicleSelectionDetails(
    val vehicle: Vehicle?,
    val userTbcVrn: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // A 0/1 marker comes before the vehicle so the reader knows whether vehicle bytes follow.
        if (vehicle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            vehicle.writeToParcel(out, flags)
        }
        out.writeInt(if (userTbcVrn) 1 else 0)
    }

    class Creator : Parcelable.Creator<VehicleSelectionDetails> {
        override fun createFromParcel(source: Parcel): VehicleSelectionDetails {
            return VehicleSelectionDetails(
                vehicle = source.readInt().takeIf { it != 0 }?.let {
                    Vehicle.CREATOR.createFromParcel(source)
                },
                userTbcVrn = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VehicleSelectionDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleSelectionDetails> = Creator()
    }
}
