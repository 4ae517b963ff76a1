/*
 * Holds one parking space's booking details and flattens it into an Android Parcel field by field.
 * writeToParcel and CREATOR.createFromParcel must walk the fields in the same order, because a
 * Parcel keeps no field names. Strings and the LatLng are written directly, and Parcel itself
 * records when they are null.
 */
package com.welrivex.yourparkingspace.domain.models.booking

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.welrivex.yourparkingspace.domain.models.Currency
import kotlinx.parcelize.parcelableCreator

data class Space(
    val id: Long = 0L,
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
    val maxSessions: Int = 1,
    val spaceType: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(mppId)
        parcel.writeString(title)
        parcel.writeParcelable(location, flags)
		// currency is non-null, so it is written with no flag and read straight back through
		// Currency.CREATOR; its own write and read must use the same number of values.
		currency.writeToParcel(parcel, flags)
        // Nullable values are prefixed with a presence flag (0 = absent, 1 = present)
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
        // The Boolean is stored as an int, and the reader treats any non-zero value as true.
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
            // siteId needs a flag because writeLong takes a non-null value: for example, 42 is
            // written as 1 then 42, and null is written as just 0.
            parcel.writeLong(siteId)
        }
        parcel.writeInt(maxSessions)
        parcel.writeString(spaceType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Space> {
        override fun createFromParcel(parcel: Parcel): Space {
            // Arguments are positional and follow the write order exactly. Swapping mppId and
            // title, both strings, would not fail but would silently exchange their values.
            return Space(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(Space::class.java.classLoader),
                Currency.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Landlord>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else WhatThreeWords.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Space?> {
            return arrayOfNulls(size)
        }
    }

	/**
	 * A null spaceType gives false rather than throwing, and the match is case-sensitive, so
	 * "Carpark" does not count.
	 */
	fun isCommercialSpace() = spaceType.equals("carpark")
}
