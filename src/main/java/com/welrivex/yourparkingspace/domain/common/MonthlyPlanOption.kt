/*
 * A selectable monthly plan with display text, parcelled in the order id, text, selected flag. The
 * reader in Creator mirrors writeToParcel, so reordering only one side corrupts every field read
 * after the change.
 */
package com.welrivex.yourparkingspace.domain.common

import android.os.Parcel
import android.os.Parcelable

class MonthlyPlanOption(
    override val id: Int,
    val text: String,
    override var isSelected: Boolean,
) : SelectionOption(
    id = id,
    isSelected = isSelected,
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonthlyPlanOption> = Creator()
    }

    class Creator : Parcelable.Creator<MonthlyPlanOption> {
        override fun createFromParcel(parcel: Parcel) = MonthlyPlanOption(
            id = parcel.readInt(),
            text = parcel.readString()!!,
            isSelected = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<MonthlyPlanOption>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(text)
        // Written as 1 for true and 0 for false, and decoded by comparing against zero.
        writeInt(if (isSelected) 1 else 0)
    }
}
