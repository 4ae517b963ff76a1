/*
 * A selectable cancellation reason that can be passed between Android components as a Parcelable.
 * Creator.createFromParcel must read fields in the exact order writeToParcel writes them: id,
 * selected flag, text, parentId, then the additional-text flag. Booleans are stored as the ints 1
 * and 0.
 */
package com.welrivex.yourparkingspace.domain.common

import android.os.Parcel
import android.os.Parcelable

class CancellationReasonOption(
    override val id: Int,
    override var isSelected: Boolean,
    val text: String,
    val parentId: Int,
    val includeAdditionalText: Boolean,
) : SelectionOption(
    id = id,
    isSelected = isSelected,
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancellationReasonOption> = Creator()
    }

    class Creator : Parcelable.Creator<CancellationReasonOption> {
        override fun createFromParcel(parcel: Parcel) = CancellationReasonOption(
            id = parcel.readInt(),
            isSelected = parcel.readInt() != 0,
            text = parcel.readString()!!,
            parentId = parcel.readInt(),
            includeAdditionalText = parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<CancellationReasonOption>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeInt(if (isSelected) 1 else 0)
        writeString(text)
        writeInt(parentId)
        writeInt(if (includeAdditionalText) 1 else 0)
    }
}
