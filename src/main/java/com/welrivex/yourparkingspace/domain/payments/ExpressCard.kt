package com.welrivex.yourparkingspace.domain.payments

import android.os.Parcel
import android.os.Parcelable
import unnamed.JG

data class ExpressCard(
    val cardParams: JG
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpressCard> = Creator()
    }

    class Creator : Parcelable.Creator<ExpressCard> {
        override fun createFromParcel(parcel: Parcel) = ExpressCard(
            parcel.readParcelable<JG>(ExpressCard::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ExpressCard>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeParcelable(cardParams, flags)
    }

}
