/*
 * Holds one short-term parking session (start, end, optional numeric and text price, error,
 * overlap flag, latest departure) and passes it between Android components as a Parcelable. The
 * Parcel constructor must read fields in the same order writeToParcel writes them.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ShortTermSession(
    val start: Date,
    val end: Date,
    val priceAmount: Double? = null,
    val price: String? = null,
    val error: String? = null,
    val overlapping: Boolean = false,
    val latestDeparture: Date? = null
) : Parcelable {

    /**
     * An int flag precedes priceAmount so null survives the trip: flag 0 yields null and no double
     * is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readSerializable() as Date?
    )

    /**
     * Milliseconds from start to end, negative if end precedes start.
     */
    fun getDuration(): Long = end.time - start.time

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(start)
        parcel.writeSerializable(end)
        if (priceAmount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(priceAmount!!)
        }
        parcel.writeString(price)
        parcel.writeString(error)
        parcel.writeInt(if (overlapping) 1 else 0)
        parcel.writeSerializable(latestDeparture)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up a companion named CREATOR when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<ShortTermSession> {
        override fun createFromParcel(parcel: Parcel): ShortTermSession = ShortTermSession(parcel)

        override fun newArray(size: Int): Array<ShortTermSession?> = arrayOfNulls(size)
    }
}
