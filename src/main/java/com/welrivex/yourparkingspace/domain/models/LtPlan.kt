/*
 * Describes a plan by interval count, plan type, price and deposit. The type is parceled by enum
 * name and restored with valueOf; the other fields are stored as an int and two doubles.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable

class LtPlan(val intervalCount: Int, val plan: LtPlanType, val price: Double, val deposit: Double) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LtPlan> {
        override fun createFromParcel(parcel: Parcel): LtPlan {
            return LtPlan(
                parcel.readInt(),
                LtPlanType.valueOf(parcel.readString()!!),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        // Shared sample plan instance
        val example = LtPlan(1, LtPlanType.ANY_3_DAYS, 12.50, 10.00)

        override fun newArray(size: Int): Array<LtPlan?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(intervalCount)
        // Storing the name rather than the ordinal ties reading to the constant names, not to
        // their order in the enum.
        parcel.writeString(plan.name)
        parcel.writeDouble(price)
        parcel.writeDouble(deposit)
    }
}
