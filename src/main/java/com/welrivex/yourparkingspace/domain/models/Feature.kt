/*
 * A data class for a feature with a required key and optional icon, name and icon URL. It compares
 * by all four fields and is parceled as four strings.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable

data class Feature(
    val key: String,
    val icon: String?,
    val name: String?,
    val iconUrl: String?
):  Parcelable {
    companion object CREATOR : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel): Feature {
            // Only the key is forced non-null; the other three reads keep any null that was
            // written for them.
            return Feature(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeString(iconUrl)
    }
}
