/*
 * Holds four optional advert strings (image URL, partner URL, affiliate and campaign) and writes
 * them to or reads them from a Parcel in that fixed order.
 */
package com.welrivex.yourparkingspace.domain.models.booking

import android.os.Parcel
import android.os.Parcelable

class Advert(
        val imageUrl: String? = null,
        val partnerUrl: String? = null,
        val affiliate: String? = null,
        val campaign: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Advert> {
            override fun createFromParcel(parcel: Parcel): Advert {
                // All four fields are nullable strings, so reading them out of writeToParcel's
                // order would not fail; it would silently put the values in the wrong fields.
                return Advert(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Advert?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(partnerUrl)
        parcel.writeString(affiliate)
        parcel.writeString(campaign)
    }
}
