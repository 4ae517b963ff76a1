/*
 * Describes a long-term booking's dates and charges and moves it between Android components as a
 * Parcelable. The parcel carries no field names, so writeToParcel and CREATOR must keep the same
 * field order. priceToPay derives the amount due from the stored total and discount.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.models

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import com.welrivex.yourparkingspace.common.extensions.round

data class LongTermBookingDetails(
    val start: Date,
    val firstBillingDate: Date?,
    val nextBillingDate: Date?,
    val recurringRentalPrice: Double,
    val deposit: Double,
    val billingFrequency: Int = 1,
    val startsToday: Boolean = false,
    val preDiscountTotal: Double,
    val discount: Double,
    val arrangementFee: Double
) : Parcelable {

    /**
     * Subtracts the discount before rounding with the project's round extension. For example, 50.0
     * minus 12.5 gives 37.5 before rounding. The deposit and arrangementFee are not included.
     */
    fun priceToPay(): Double = (preDiscountTotal - discount).round()

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Dates go through Java serialization, and a null billing date is written as null and
            // read back as null.
            writeSerializable(start)
            writeSerializable(firstBillingDate)
            writeSerializable(nextBillingDate)
            writeDouble(recurringRentalPrice)
            writeDouble(deposit)
            writeInt(billingFrequency)
            // The flag is stored as 1 or 0, and the reader treats any non-zero int as true.
            writeInt(if (startsToday) 1 else 0)
            writeDouble(preDiscountTotal)
            writeDouble(discount)
            writeDouble(arrangementFee)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LongTermBookingDetails> =
            object : Parcelable.Creator<LongTermBookingDetails> {
                override fun createFromParcel(parcel: Parcel) =
                    LongTermBookingDetails(
                        parcel.readSerializable() as Date,
                        parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?,
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readDouble())

                override fun newArray(size: Int): Array<LongTermBookingDetails?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
