/*
 * Describes a connector type by slug, name and a pair of image strings. It is parceled as two
 * strings followed by the nested image, which is written inline rather than as a separate
 * Parcelable entry.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable

class EVConnectorType(
    val slug: String,
    val name: String,
    val images: EVConnectorTypeImage
): Parcelable {
    companion object CREATOR : Parcelable.Creator<EVConnectorType> {
        override fun createFromParcel(parcel: Parcel): EVConnectorType {
            return EVConnectorType(
                slug = parcel.readString()!!,
                name = parcel.readString()!!,
                images = EVConnectorTypeImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<EVConnectorType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeString(name)
        images.writeToParcel(parcel, flags)
    }
}
