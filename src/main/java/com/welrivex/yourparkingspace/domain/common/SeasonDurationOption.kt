/*
 * A selection option holding only an id and a selected flag, parcelled as two ints in that order.
 */
package com.welrivex.yourparkingspace.domain.common

import android.os.Parcel
import android.os.Parcelable

class SeasonDurationOption(
    override val id: Int,
    override var isSelected: Boolean,
) : SelectionOption(
    id = id,
    isSelected = isSelected,
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeasonDurationOption> = Creator()
    }

    class Creator : Parcelable.Creator<SeasonDurationOption> {
        override fun createFromParcel(parcel: Parcel) = SeasonDurationOption(
            id = parcel.readInt(),
            isSelected = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<SeasonDurationOption>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeInt(if (isSelected) 1 else 0)
    }
}
