package com.welrivex.yourparkingspace.domain.common

import android.os.Parcelable

/**
 * An entry of a select-option dialog: its id and whether it is the chosen one. Each kind of
 * option writes its own fields to a Parcel.
 */
abstract class SelectionOption(
    open val id: Int,
    open var isSelected: Boolean
) : Parcelable {
    override fun describeContents() = 0
}
