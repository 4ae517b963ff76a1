/*
 * Describes a rental being booked: its type, time window, optional prices, optional upsell quote,
 * interval count and optional monthly plan type. The defaults describe an hourly rental starting
 * now. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 * Each nullable value except endTime is preceded by an int presence flag, 0 for null and 1 for
 * present.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.domain.models.quotes.UpsellQuote
import java.util.Date

data class RentalDetails(
    val type: RentalType = RentalType.HOURLY,
    val startTime: Date = Date(),
    val endTime: Date? = null,
    val price: Double? = null,
    val serviceFee: Double? = null,
    val upsellQuote: UpsellQuote? = null,
    val intervalCount: Int = 1,
    val monthlyPlanType: LtPlanType? = null
) : Parcelable {

    /**
     * Arguments are evaluated in order, so each flag that is read decides whether the next value
     * is read. The type and plan type are restored with valueOf, which throws on a name that
     * matches no constant.
     */
    constructor(parcel: Parcel) : this(
        RentalType.valueOf(parcel.readString()!!),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date?,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else UpsellQuote.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else LtPlanType.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeSerializable(startTime)
        dest.writeSerializable(endTime)

        // For example, a price of 12.5 writes 1 then 12.5, while null writes only 0.
        when(price) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeDouble(price)
            }
        }

        when(serviceFee) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeDouble(serviceFee)
            }
        }

        when(upsellQuote) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                upsellQuote.writeToParcel(dest, flags)
            }
        }

        dest.writeInt(intervalCount)

        when(monthlyPlanType) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeString(monthlyPlanType.name)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RentalDetails> {
        override fun createFromParcel(parcel: Parcel): RentalDetails = RentalDetails(parcel)
        override fun newArray(size: Int): Array<RentalDetails?> = arrayOfNulls(size)
    }
}
