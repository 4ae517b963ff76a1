/*
 * A selection option that wraps a Vehicle, so vehicles can be used where a SelectionOption is
 * expected and can travel in a Parcel.
 */
package com.welrivex.yourparkingspace.domain.common

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.domain.models.Vehicle

class VehicleOption(
    override val id: Int,
    override var isSelected: Boolean,
    val vehicle: Vehicle,
) : SelectionOption(
    id = id,
    isSelected = isSelected,
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleOption> = Creator()
    }

    class Creator : Parcelable.Creator<VehicleOption> {
        override fun createFromParcel(parcel: Parcel) = VehicleOption(
            id = parcel.readInt(),
            isSelected = parcel.readInt() != 0,
            vehicle = Vehicle.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<VehicleOption>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeInt(if (isSelected) 1 else 0)
        vehicle.writeToParcel(parcel, flags)
    }
}
