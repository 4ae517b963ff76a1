/*
 * Holds the state types of ConfirmPayViewModel, which adds no members beyond these nested classes.
 * They cover a site-ID booking time selection, an hourly price breakdown that can travel through a
 * Parcel, and the values of an edited booking. The price breakdown computes its totals from a
 * nullable booking price and service fee. Its parcel write order must match the private
 * constructor's read order.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.auth.domain.models.ErrorType
import com.welrivex.yourparkingspace.common.extensions.round
import com.welrivex.yourparkingspace.common.viewmodel.RxViewModel
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.SpaceDetail
import java.util.Date

class ConfirmPayViewModel : RxViewModel() {
    /**
     * By default the now tab is selected, duration is 120, and every date is the moment the state
     * is built.
     */
    data class SiteIdViewState(
        val type: SpaceDetail.SpaceType = SpaceDetail.SpaceType.SITE_ID_NOW_ONLY,
        val isNowTabSelected: Boolean = true,
        val duration: Int = 120,
        val nowStart: Date = Date(),
        val nowEnd: Date = Date(),
        val earlierLaterStart: Date = Date(),
        val earlierLaterEnd: Date = Date()
    )

    data class HourlyPriceBreakdown(
        val bookingPrice: Double?,
        val serviceFee: Double?,
        val currency: Currency,
        val discount: Double,
        // preDiscount only applies to the service fee.
        val preDiscountServiceFee: Double?
    ) : Parcelable {

        /**
         * This is null if either the booking price or the service fee is missing; otherwise it is
         * their sum passed through round(). For example, 10.0 plus 1.5 gives 11.5 before rounding.
         */
        val preDiscountTotal: Double?
            get() =
                if (bookingPrice == null || serviceFee == null)
                    null
                else
                    (serviceFee + bookingPrice).round()
        /**
         * The discount is never null, so it is always subtracted. For example, 10.0 + 1.5 - 2.0
         * gives 9.5 before rounding.
         */
        val total: Double?
            get() =
                if (bookingPrice == null || serviceFee == null)
                    null
                else
                    (serviceFee + bookingPrice - discount).round()

        companion object {
            // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable
            // machinery looks for it.
            @JvmField
            val CREATOR: Parcelable.Creator<HourlyPriceBreakdown> = Creator()
        }

        class Creator : Parcelable.Creator<HourlyPriceBreakdown> {
            override fun createFromParcel(parcel: Parcel) = HourlyPriceBreakdown(parcel)
            override fun newArray(size: Int) = arrayOfNulls<HourlyPriceBreakdown?>(size)
        }

        // Each nullable double is preceded by an int flag: 0 = null, 1 = value follows.
        private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            Currency.CREATOR.createFromParcel(parcel),
            parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
        )

        /**
         * The write order is flag and booking price, flag and service fee, currency, discount,
         * then flag and pre-discount fee. This must mirror the private constructor exactly, or
         * reading back misaligns every later field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
            if (bookingPrice == null) writeInt(0)
            else {
                writeInt(1)
                writeDouble(bookingPrice)
            }
            if (serviceFee == null) writeInt(0)
            else {
                writeInt(1)
                writeDouble(serviceFee)
            }
            // Currency writes its own layout here and reads it back through Currency.CREATOR, so
            // this class relies on the two matching.
            currency.writeToParcel(this, flags)
            writeDouble(discount)
            if (preDiscountServiceFee == null) writeInt(0)
            else {
                writeInt(1)
                writeDouble(preDiscountServiceFee)
            }
        }

        override fun describeContents() = 0
    }

    /**
     * The edit dates and the new dates sit side by side with old and updated prices. The error
     * defaults to null.
     */
    data class EditBookingState(
        val editStart: Date,
        val editEnd: Date,
        val newStart: Date,
        val newEnd: Date,
        val pricePaid: Double,
        val updatedTotal: Double,
        val serviceFee: Double,
        val originalServiceFee: Double,
        val error: ErrorType? = null
    )
}
