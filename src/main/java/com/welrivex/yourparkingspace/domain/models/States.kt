/*
 * Wraps three optional ApiStates.ApiState values so they can travel in a Parcel. Each value is
 * written as a presence flag followed by the enum constant's name, and is read back with valueOf
 * in the same order.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.data.space.api.models.ApiStates

class States(
    val updateStartDate: ApiStates.ApiState? = null,
    val updateEndDate: ApiStates.ApiState? = null,
    val cancelBooking: ApiStates.ApiState? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<States> {
        override fun createFromParcel(parcel: Parcel): States {
            // Each argument reads a flag and, only if the flag is non-zero, a name. valueOf throws
            // IllegalArgumentException if the stored name no longer matches a constant.
            return States(
                parcel.readInt().let { if (it == 0) null else ApiStates.ApiState.valueOf(parcel.readString()!!) },
                parcel.readInt().let { if (it == 0) null else ApiStates.ApiState.valueOf(parcel.readString()!!) },
                parcel.readInt().let { if (it == 0) null else ApiStates.ApiState.valueOf(parcel.readString()!!) }
            )
        }

        override fun newArray(size: Int): Array<States?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here (start date, end date, cancel) must match the constructor argument
     * order used in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (updateStartDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(updateStartDate.name)
        }

        if (updateEndDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(updateEndDate.name)
        }

        if (cancelBooking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(cancelBooking.name)
        }
    }
}
