/*
 * Pairs a background colour and a text colour, and writes them to a Parcel by hand. The companion
 * object serves as the CREATOR, decoding two YpsColor values in the order they were written.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Style(
    val backgroundColor: YpsColor,
    val textColor: YpsColor
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        backgroundColor.writeToParcel(parcel, flags)
        textColor.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Style> {
        override fun createFromParcel(parcel: Parcel): Style {
            // parcelableCreator resolves YpsColor's Parcelable creator. The first call yields the
            // background colour and the second the text colour, matching writeToParcel's order.
            return Style(
                parcelableCreator<YpsColor>().createFromParcel(parcel),
                parcelableCreator<YpsColor>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Style?> {
            return arrayOfNulls(size)
        }
    }
}
