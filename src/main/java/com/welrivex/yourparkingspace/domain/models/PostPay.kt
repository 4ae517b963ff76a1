/*
 * Holds whether post-payment is allowed, how many hours back it reaches and the earliest bookable
 * date. These are parcelled as an int flag, an int and a serialized Date, in that order.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class PostPay(val allow: Boolean, val maxHoursBack: Int, val earliestBookableDate: Date): Parcelable {

    /**
     * The cast throws if the parcel holds null where the date belongs.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readSerializable() as Date)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if(allow) 1 else 0)
        dest.writeInt(maxHoursBack)
        dest.writeSerializable(earliestBookableDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PostPay> {
        override fun createFromParcel(parcel: Parcel): PostPay = PostPay(parcel)
        override fun newArray(size: Int): Array<PostPay?> = arrayOfNulls(size)
    }
}
