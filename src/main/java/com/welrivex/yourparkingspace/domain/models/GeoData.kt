/*
 * Holds a location as an optional single point and an optional list of points. toLatLng prefers
 * the point and falls back to the first list entry. In the parcel, each field is preceded by a 0/1
 * presence flag, and the list also carries its length.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class GeoData(
    val point: GeoPoint?,
    val poly: List<GeoPoint>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GeoData> {
        override fun createFromParcel(parcel: Parcel): GeoData {
            return GeoData(
                if (parcel.readInt() == 0) null else GeoPoint.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    (1..parcel.readInt()).map {
                        // (1..n) yields n elements, so a stored size of 0 gives an empty list
                        // rather than null, and a size of 3 reads three GeoPoints in sequence.
                        GeoPoint.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<GeoData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toLatLng(): LatLng? {
        // Returns null when point is null and poly is null or empty.
        return point?.latLng() ?: poly?.firstOrNull()?.latLng()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (point == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            point.writeToParcel(parcel, flags)
        }

        if (poly == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size written next must match the number of points written after it, because the
            // reader loops exactly that many times.
            val list = poly.toList()
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

}
