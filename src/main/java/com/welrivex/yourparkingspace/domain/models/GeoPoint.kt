/*
 * A latitude/longitude pair that converts to a Maps LatLng and is parceled as two doubles, lat
 * then long. GeoData embeds it by calling writeToParcel and createFromParcel directly.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class GeoPoint(
    val lat: Double,
    val long: Double
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GeoPoint> {
        override fun createFromParcel(parcel: Parcel): GeoPoint {
            return GeoPoint(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<GeoPoint?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun latLng(): LatLng {
        // LatLng clamps latitude to -90..90 and wraps longitude into -180..180, so the result can
        // differ from the stored values.
        return LatLng(lat, long)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(long)
    }

}
