/*
 * Holds a long-term booking's start, billing dates and price figures and passes them between
 * Android components as a Parcelable. The secondary constructor reads the fields in the order
 * writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.common.extensions.round
import java.util.Date

data class LongTermBookingDetails(
    val start: Date,
    val firstBillingDate: Date?,
    val nextBillingDate: Date?,
    val recurringRentalPrice: Double,
    val deposit: Double,
    val billingFrequency: Int = 1,
    val startsToday: Boolean = false,
    val preDiscountTotal: Double,
    val discount: Double
) : Parcelable {

    /**
     * The amount due is the pre-discount total minus the discount, passed through round; for
     * example, 120.0 and 20.0 give 100.0 before rounding.
     */
    fun priceToPay(): Double = (preDiscountTotal - discount).round()

    /**
     * The field order must match writeToParcel exactly, or values land in the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(start)
        parcel.writeSerializable(firstBillingDate)
        parcel.writeSerializable(nextBillingDate)
        parcel.writeDouble(recurringRentalPrice)
        parcel.writeDouble(deposit)
        parcel.writeInt(billingFrequency)
        // startsToday is stored as 1 or 0, and the constructor reads any nonzero int back as true.
        parcel.writeInt(if (startsToday) 1 else 0)
        parcel.writeDouble(preDiscountTotal)
        parcel.writeDouble(discount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LongTermBookingDetails> {
        override fun createFromParcel(parcel: Parcel): LongTermBookingDetails {
            return LongTermBookingDetails(parcel)
        }

        override fun newArray(size: Int): Array<LongTermBookingDetails?> {
            return arrayOfNulls(size)
        }
    }
}
