/*
 * Packs a long-term parking start date, billing dates, billing interval and optional plan type
 * into an Android parcel, and restores them from one. The reader consumes the values in the
 * writer's order, including a presence flag written before the plan type.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.models

import android.os.Parcel
import android.os.Parcelable

import com.welrivex.yourparkingspace.domain.models.LtPlanType

import java.util.Date

data class LongTermParkingDetails(
    val startDate: Date,
    val firstBillingDate: Date?,
    val nextBillingDate: Date?,
    val billingInterval: Int,
    val monthlyPlanType: LtPlanType?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeSerializable(startDate)
            writeSerializable(firstBillingDate)
            writeSerializable(nextBillingDate)
            writeInt(billingInterval)
            // A 1 flag followed by the enum name marks a plan, while a 0 on its own marks none, so
            // the reader knows whether a string follows.
            monthlyPlanType?.let {
                writeInt(1)
                writeString(monthlyPlanType.name)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LongTermParkingDetails> =
            object : Parcelable.Creator<LongTermParkingDetails> {
                override fun createFromParcel(parcel: Parcel) =
                    LongTermParkingDetails(parcel.readSerializable() as Date,
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readInt(),
                        if(parcel.readInt() == 0) null else LtPlanType.valueOf(parcel.readString()!!))

                override fun newArray(size: Int): Array<LongTermParkingDetails?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
