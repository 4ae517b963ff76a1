/*
 * A duration choice whose minute count is also passed up as its SelectionOption id. Two options
 * with the same minutes therefore share an id.
 */
package com.welrivex.yourparkingspace.domain.common

import android.os.Parcel
import android.os.Parcelable

class SiteIdDurationOption(
    val mins: Int,
    val text: String,
    override var isSelected: Boolean,
) : SelectionOption(
    id = mins,
    isSelected = isSelected,
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SiteIdDurationOption> = Creator()
    }

    class Creator : Parcelable.Creator<SiteIdDurationOption> {
        /**
         * Only mins is parcelled, with no separate id. The constructor rebuilds the id from it, so
         * mins 30 gives id 30.
         */
        override fun createFromParcel(parcel: Parcel) = SiteIdDurationOption(
            mins = parcel.readInt(),
            text = parcel.readString()!!,
            isSelected = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<SiteIdDurationOption>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(mins)
        writeString(text)
        writeInt(if (isSelected) 1 else 0)
    }
}
