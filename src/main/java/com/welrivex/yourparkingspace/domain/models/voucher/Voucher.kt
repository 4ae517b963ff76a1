/*
 * Describes a voucher and flattens it to and from an Android Parcel. writeToParcel and
 * Creator.createFromParcel must visit the fields in the same order, with the nested Usages written
 * inline between value and minBookingPrice. NONE_VOUCHER is a sentinel that is recognised through
 * data-class equality.
 */
package com.welrivex.yourparkingspace.domain.models.voucher

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import unnamed.toPercentageText

data class Voucher(
    val code: String,
    val expired: Boolean,
    val expiryDate: Date?,
    val id: Int,
    val order: Int,
    val type: VoucherType,
    val value: Double,
    val usages: Usages,
    val minBookingPrice: Double = 0.0
) : Parcelable {

    companion object {
        /**
         * Sentinel for "no voucher"; order and usage limit take Int.MAX_VALUE, the largest Int.
         */
        val NONE_VOUCHER = Voucher(
            code = "None",
            expired = false,
            expiryDate = null,
            id = 0,
            order = Int.MAX_VALUE,
            type = VoucherType.STATIC,
            value = 0.0,
            usages = Usages(used = 0, limit = Int.MAX_VALUE),
            minBookingPrice = 0.0
        )

        @JvmField
        val CREATOR: Parcelable.Creator<Voucher> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run{
        writeString(code)
        writeInt(if(expired) 1 else 0)
        writeSerializable(expiryDate)
        writeInt(id)
        writeInt(order)
        // Stored by enum name so the reader can rebuild it with VoucherType.valueOf, which throws
        // on an unknown name.
        writeString(type.name)
        writeDouble(value)
        usages.writeToParcel(this, flags)
        writeDouble(minBookingPrice)
    }

    /**
     * Empty for STATIC; for PERCENT, value is formatted by toPercentageText.
     */
    val percentageDiscountText get() = value.toPercentageText().takeIf{type == VoucherType.PERCENT} ?: ""

    /**
     * Uses structural equality, so any voucher whose fields all equal NONE_VOUCHER's counts as
     * none.
     */
    fun isNotNoneVoucher() = this != NONE_VOUCHER

    class Creator : Parcelable.Creator<Voucher> {
        override fun createFromParcel(parcel: Parcel) = Voucher(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readSerializable() as Date?,
            parcel.readInt(),
            parcel.readInt(),
            VoucherType.valueOf(parcel.readString()!!),
            parcel.readDouble(),
            Usages.CREATOR.createFromParcel(parcel),
            parcel.readDouble()
        )

        override fun newArray(size: Int) = arrayOfNulls<Voucher>(size)
    }

}
