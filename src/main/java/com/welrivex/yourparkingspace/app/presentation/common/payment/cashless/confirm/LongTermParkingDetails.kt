/*
 * Holds the start date, billing dates and billing interval of a long-term booking, and makes them
 * Parcelable by hand so they can be put into a Bundle or Intent.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.confirm

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class LongTermParkingDetails(
    val startDate: Date,
    val firstBillingDate: Date?,
    val nextBillingDate: Date?,
    val billingInterval: Int
): Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in exactly
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(firstBillingDate)
        parcel.writeSerializable(nextBillingDate)
        parcel.writeInt(billingInterval)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LongTermParkingDetails> =
            object : Parcelable.Creator<LongTermParkingDetails> {
                // Null billing dates come back as null. startDate is cast to a non-null Date, so
                // it must never be written as null.
                override fun createFromParcel(parcel: Parcel) =
                    LongTermParkingDetails(
                        parcel.readSerializable() as Date,
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readInt()
                    )

                override fun newArray(size: Int): Array<LongTermParkingDetails?> =
                    arrayOfNulls(size)
            }
    }
}
