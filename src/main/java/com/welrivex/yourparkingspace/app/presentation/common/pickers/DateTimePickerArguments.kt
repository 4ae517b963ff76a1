/*
 * Holds the picker's settings and converts them to and from a Parcel, so they can travel in a
 * fragment's arguments bundle. writeToParcel and the Parcel constructor must handle the fields in
 * the same order and with the same types, or later values are read from the wrong positions.
 * Booleans are stored as ints, 1 for true and 0 for false. CREATOR is the companion the platform
 * calls to rebuild instances.
 */
package com.welrivex.yourparkingspace.app.presentation.common.pickers

import android.os.Parcel
import android.os.Parcelable

internal class DateTimePickerArguments(
    val resultKey: String,
    val isHourly: Boolean,
    val title: String,
    val time: Long,
    val minTime: Long,
    val maxTime: Long,
    val step: Int,
    val roundUpMinTime: Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resultKey)
        parcel.writeInt(if (isHourly) 1 else 0)
        parcel.writeString(title)
        parcel.writeLong(time)
        parcel.writeLong(minTime)
        parcel.writeLong(maxTime)
        parcel.writeInt(step)
        parcel.writeInt(if (roundUpMinTime) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DateTimePickerArguments> {
        override fun createFromParcel(parcel: Parcel): DateTimePickerArguments = DateTimePickerArguments(parcel)

        override fun newArray(size: Int): Array<DateTimePickerArguments?> = arrayOfNulls(size)
    }
}
