/*
 * Carries four ApiState values, one per booking operation, and parcels each one as its enum
 * constant name. Unparcelling turns the names back into constants with valueOf, in the same order.
 */
package com.welrivex.yourparkingspace.domain.models.booking

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.data.space.api.models.ApiStates.ApiState

class Actions(
        val updateStartDate: ApiState,
        val updateEndDate: ApiState,
        val cancelBooking: ApiState,
        val changeVrn: ApiState
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updateStartDate.name)
        parcel.writeString(updateEndDate.name)
        parcel.writeString(cancelBooking.name)
        parcel.writeString(changeVrn.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Actions> {
            override fun createFromParcel(parcel: Parcel): Actions {
                // Each read is forced non-null and passed to valueOf, which throws
                // IllegalArgumentException for a name that matches no ApiState constant. Keep the
                // four reads in write order, or the states come back silently swapped.
                return Actions(
                        ApiState.valueOf(parcel.readString()!!),
                        ApiState.valueOf(parcel.readString()!!),
                        ApiState.valueOf(parcel.readString()!!),
                        ApiState.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Actions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
