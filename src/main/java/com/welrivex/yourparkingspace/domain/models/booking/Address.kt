/*
 * Stores an optional street address, postcode and city, parcels them, and renders them as
 * multi-line or single-line text.
 */
package com.welrivex.yourparkingspace.domain.models.booking

import android.os.Parcel
import android.os.Parcelable

class Address(
        val address: String? = null,
        val postcode: String? = null,
        val city: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                // Parcel order is address, postcode, city, which differs from the display order
                // below, so match these reads to writeToParcel and not to the text output.
                return Address(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Nulls become empty strings but separators stay. For example, address "1 High St", a null
     * city and postcode "AB1" give "1 High St,\n,\nAB1".
     */
    val fullText: String
        get() = "${address ?: ""},\n${city ?: ""},\n${postcode ?: ""}"

    /**
     * Same fields and null handling as fullText, joined with ", " on one line.
     */
    fun singleLine(): String {
        return "${address ?: ""}, ${city ?: ""}, ${postcode ?: ""}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(postcode)
        parcel.writeString(city)
    }
}
