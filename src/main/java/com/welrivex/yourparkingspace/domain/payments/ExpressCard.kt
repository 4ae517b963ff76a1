/*
 * Wraps Stripe CardParams so that a card entered for express payment can travel in an Android
 * Parcel, handing the write to CardParams' own Parcelable support.
 */
package com.welrivex.yourparkingspace.domain.payments

import android.os.Parcel
import android.os.Parcelable
import com.stripe.android.model.CardParams

data class ExpressCard(
    val cardParams: CardParams
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpressCard> = Creator()
    }

    class Creator : Parcelable.Creator<ExpressCard> {
        override fun createFromParcel(parcel: Parcel) = ExpressCard(
            parcel.readParcelable<CardParams>(ExpressCard::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ExpressCard>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeParcelable(cardParams, flags)
    }

}
