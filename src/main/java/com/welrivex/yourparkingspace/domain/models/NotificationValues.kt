/*
 * Records which of the email, SMS and push channels are switched on, for parcelling and for
 * building request parameters. Each flag is written as the int 1 or 0 in the order email, sms,
 * push, and is read back as true for any non-zero value.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable

data class NotificationValues(
    val email: Boolean,
    val sms: Boolean,
    val push: Boolean
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0)

    /**
     * Only enabled channels are kept, in order. For example, email and push on gives [email,
     * push], and all off gives an empty array.
     */
    fun toRequestParams(): Array<String> = listOfNotNull(
            if (email) "email" else null,
            if (sms) "sms" else null,
            if (push) "push" else null
    ).toTypedArray()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(email) 1 else 0)
        parcel.writeInt(if(sms) 1 else 0)
        parcel.writeInt(if(push) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NotificationValues> {
        override fun createFromParcel(parcel: Parcel): NotificationValues = NotificationValues(parcel)
        override fun newArray(size: Int): Array<NotificationValues?> = arrayOfNulls(size)
    }

}
