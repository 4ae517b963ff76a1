/*
 * Carries an Uber vehicle type read from JSON and writes itself to an Android Parcel by hand,
 * while toUberType copies its fields into the domain UberType.
 */
package com.welrivex.yourparkingspace.common.data.model

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.common.domain.UberType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiUberType(
    val id: String,
    val name: String,
    val capacity: Int,
    @Json(name = "image_url") val imageUrl: String,
) : Parcelable {

    fun toUberType() = UberType(
        id = id,
        name = name,
        capacity = capacity,
        imageUrl = imageUrl,
    )

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel; swapping two strings
     * would silently exchange id and name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeInt(capacity)
        out.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiUberType> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ApiUberType> {
        /**
         * Each readString is asserted non-null, so a parcel holding a null string throws a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = ApiUberType(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ApiUberType?> = arrayOfNulls(size)

    }
}
