/*
 * Carries two hourly checkout amounts across Android parcels, writing them and reading them back
 * as raw doubles in one fixed order.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.models

import android.os.Parcel
import android.os.Parcelable

class HourlyPriceData(val amountPaidNow: Double, val preDiscountTotal: Double) : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes amountPaidNow and then preDiscountTotal, and createFromParcel reads them back by
     * position, so both orders must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeDouble(amountPaidNow)
            writeDouble(preDiscountTotal)
        }
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's parcel machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HourlyPriceData> =
            object : Parcelable.Creator<HourlyPriceData> {
                override fun createFromParcel(parcel: Parcel) =
                    HourlyPriceData(parcel.readDouble(), parcel.readDouble())

                override fun newArray(size: Int): Array<HourlyPriceData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
