/*
 * Holds one season pricing entry and writes it to and reads it from an Android Parcel by hand. The
 * count is written as an int and the cost and deposit as doubles, in that fixed order.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable

class SeasonPricing (
    val intervalCount: Int,
    val cost: Double,
    val deposit: Double
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SeasonPricing> {
            // The reads must follow the same sequence as writeToParcel (int, double, double).
            // Reordering either side would silently swap cost and deposit, because both are
            // doubles.
            override fun createFromParcel(parcel: Parcel): SeasonPricing {
                return SeasonPricing(
                    intervalCount = parcel.readInt(),
                    cost = parcel.readDouble(),
                    deposit = parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<SeasonPricing?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(intervalCount)
        parcel.writeDouble(cost)
        parcel.writeDouble(deposit)
    }
}
