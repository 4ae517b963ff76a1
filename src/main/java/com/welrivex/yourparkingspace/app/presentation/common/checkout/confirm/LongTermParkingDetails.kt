/*
 * Carries a long-term parking plan's dates, billing interval and optional plan type between
 * Android components as a Parcelable. The parcel holds no field names, so writeToParcel and the
 * Parcel constructor must read and write the fields in the same order. Android calls CREATOR to
 * rebuild the object.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.confirm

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
): Parcelable{

    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else LtPlanType.valueOf(parcel.readString()!!)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(firstBillingDate)
        parcel.writeSerializable(nextBillingDate)
        parcel.writeInt(billingInterval)
        if(monthlyPlanType == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeString(monthlyPlanType.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<LongTermParkingDetails> {

        override fun createFromParcel(parcel: Parcel): LongTermParkingDetails {
            return LongTermParkingDetails(parcel)
        }

        override fun newArray(size: Int): Array<LongTermParkingDetails?> {
            return arrayOfNulls(size)
        }
    }
}
