/*
 * Carries a recent search's rental type and optional long-term plan type across Android parcels,
 * writing both as strings and reading them back in the same order.
 */
package com.welrivex.yourparkingspace.data.database.models

import android.os.Parcel
import android.os.Parcelable

/**
 *  Parcelable rental type of a recent search, with an optional long-term plan type.
 */
data class RecentSearchRentalType(
    val rentalType : String,
    val ltPlanType : String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentSearchRentalType> = object : Parcelable.Creator<RecentSearchRentalType> {
            // Reads fields in write order, and the non-null assertion on the first string holds
            // because writeToParcel always wrote the non-null rentalType there.
            override fun createFromParcel(source: Parcel): RecentSearchRentalType = RecentSearchRentalType(
                source.readString()!!,
                source.readString()
            )

            override fun newArray(size: Int): Array<RecentSearchRentalType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeString(rentalType)
            writeString(ltPlanType)
        }
}
