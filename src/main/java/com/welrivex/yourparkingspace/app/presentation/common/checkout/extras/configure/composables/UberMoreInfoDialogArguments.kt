/*
 * Carries the dialog type between fragment instances by writing the enum constant's name to a
 * Parcel. The Creator reads that name back and resolves it with valueOf.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.extras.configure.composables

import android.os.Parcel
import android.os.Parcelable

internal class UberMoreInfoDialogArguments(
    val type: UberMoreInfoDialogType
) : Parcelable {

    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
    }

    class Creator : Parcelable.Creator<UberMoreInfoDialogArguments> {

        override fun createFromParcel(parcel: Parcel) =
            UberMoreInfoDialogArguments(
                type = parcel.readString()!!.let(UberMoreInfoDialogType::valueOf)
            )

        override fun newArray(size: Int) =
            arrayOfNulls<UberMoreInfoDialogArguments?>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
