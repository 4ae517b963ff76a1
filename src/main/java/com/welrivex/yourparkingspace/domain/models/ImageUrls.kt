/*
 * Groups optional icon, logo and banner strings as a data class and parcels them as three nullable
 * strings.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable

data class ImageUrls(
    val icon: String?,
    val logo: String?,
    val banner: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ImageUrls> {
        override fun createFromParcel(parcel: Parcel): ImageUrls {
            // The read order (icon, logo, banner) must stay in step with writeToParcel, and any of
            // the three may be null.
            return ImageUrls(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ImageUrls?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(logo)
        parcel.writeString(banner)
    }
}
