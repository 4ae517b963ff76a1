/*
 * Holds a latitude and longitude pair read from JSON and passes it between Android components as a
 * Parcel. toLocation copies it into the domain Location, renaming the fields to lat and lng.
 */
package com.welrivex.yourparkingspace.common.data.model

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.common.domain.Location
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiLocation(
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    fun toLocation() = Location(lat = latitude, lng = longitude)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Latitude is written first, and createFromParcel depends on this order to read the two
        // doubles back into the right fields.
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiLocation> {
        override fun createFromParcel(parcel: Parcel): ApiLocation {
            return ApiLocation(
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ApiLocation?> {
            return arrayOfNulls(size)
        }
    }
}
