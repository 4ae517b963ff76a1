/*
 * Parcelable charge point search result that nests its connector list inline in the same parcel.
 * writeToParcel writes the scalar fields, then the optional location, then a count, then each
 * connector's own fields. createFromParcel reads them back in exactly that order and rebuilds each
 * connector through ChargePointConnector's creator.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

class ChargePointSearchResult(
        val id: Long,
        val deviceName: String,
        val deviceId: String,
        val location: LatLng? = null,
        val availableConnectors: List<ChargePointConnector>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(deviceName)
        parcel.writeString(deviceId)
        // writeParcelable stores the LatLng together with its class name, or a null marker when
        // location is null.
        parcel.writeParcelable(location, flags)
        // The count goes before the connectors so the reader knows how many records to decode; for
        // example, 2 is followed by two connector records.
        parcel.writeInt(availableConnectors.count())
        availableConnectors.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChargePointSearchResult> {
        override fun createFromParcel(parcel: Parcel): ChargePointSearchResult {
            return ChargePointSearchResult(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(ChargePointSearchResult::class.java.classLoader),
                    mutableListOf<ChargePointConnector>().apply {
                        repeat(parcel.readInt()) {
                            this.add(
                                    ChargePointConnector.createFromParcel(
                                            parcel
                                    )
                            )
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<ChargePointSearchResult?> {
            return arrayOfNulls(size)
        }
    }
}
