/*
 * Defines the parking space model and how it is flattened to and rebuilt from an Android Parcel.
 * writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel reads them
 * back in that same order, so the two must change together. Nullable nested objects and siteId are
 * preceded by an int flag, 0 for null and 1 for present.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.domain.models.booking.Landlord
import kotlinx.parcelize.parcelableCreator

data class Space(
    val id: Long = 0,
    val mppId: String? = null,
    val title: String? = null,
    val location: LatLng? = null,
    var currency: Currency = Currency(),
    val landlord: Landlord? = null,
    val address: Address? = null,
    val airportSpace: Boolean = false,
    val imageUrl: String? = null,
    val whatThreeWords: WhatThreeWords? = null,
    val siteId: Long? = null,
    val maxSessions: Int = 1
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Space> {
        /**
         * Reads must mirror writeToParcel exactly, because a Parcel has no field names. A missing
         * or extra read shifts every later value.
         */
        override fun createFromParcel(parcel: Parcel): Space {
            return Space(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(Space::class.java.classLoader),
                Currency.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Landlord>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else WhatThreeWords.createFromParcel(parcel),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Space?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(mppId)
        parcel.writeString(title)
        // No presence flag is written for location, because writeParcelable records null itself
        // and readParcelable on the read side handles it.
        parcel.writeParcelable(location, flags)
        currency.writeToParcel(parcel, flags)
        // The 1 flag must be followed by exactly what Landlord's own writer produces, since the
        // reader hands the parcel to Landlord's creator at this point.
        if (landlord == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            landlord.writeToParcel(parcel, flags)
        }
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        // The boolean is stored as an int. On read, any non-zero value becomes true.
        parcel.writeInt(if (airportSpace) 1 else 0)
        parcel.writeString(imageUrl)
        if (whatThreeWords == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            whatThreeWords.writeToParcel(parcel, flags)
        }
        if (siteId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(siteId)
        }
        parcel.writeInt(maxSessions)
    }

    override fun describeContents(): Int {
        return 0
    }
}
