/*
 * Describes one ride option with its fare and parcels it. The UberRideFare fields are written
 * directly after this object's own fields and are read back through UberRideFare.createFromParcel.
 */
package com.welrivex.yourparkingspace.domain.models.ancillaryProducts.uber

import android.os.Parcel
import android.os.Parcelable

import com.welrivex.yourparkingspace.common.data.model.ApiUberType

class UberRideQuote(
    val id: String,
    val name: String,
    val image: String,
    val capacity: Int,
    val reservable: Boolean,
    val quote: UberRideFare,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UberRideQuote> {
        override fun createFromParcel(parcel: Parcel) = UberRideQuote(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            UberRideFare.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<UberRideQuote?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Arguments are positional, and capacity is passed before image here.
     */
    fun toApiUberType() = ApiUberType(
        id,
        name,
        capacity,
        image,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(name)
        writeString(image)
        writeInt(capacity)
        // Booleans travel as an int: true is written as 1, and any nonzero value reads back as
        // true.
        writeInt(if (reservable) 1 else 0)
        quote.writeToParcel(this, flags)
    }
}
