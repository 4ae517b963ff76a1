/*
 * Models a discount voucher that Android can pass between components as a Parcelable, with
 * NONE_VOUCHER standing in for "no voucher". writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order, including the nested Usages block between value and
 * minBookingPrice. If one side changes without the other, every later field is misread.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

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
): Parcelable {
    companion object {
        /**
         * Sentinel for no voucher: it takes the largest possible order value and zero discount.
         */
        val NONE_VOUCHER = Voucher("None", false, expiryDate = null, id = 0, order = Int.MAX_VALUE, type = VoucherType.STATIC, value = 0.0, usages = Usages(0, Int.MAX_VALUE))

        @JvmField
        val CREATOR: Parcelable.Creator<Voucher> = Creator()
    }

    /**
     * Only PERCENT vouchers get a suffix. A value of 12.5 shows as " (12%)" because toInt
     * truncates.
     */
    val labelText get() = if (type == VoucherType.PERCENT) " (${value.toInt()}%)" else ""

    /**
     * Uses data-class equality over all fields, so any voucher whose values match NONE_VOUCHER
     * also counts as none.
     */
    fun isNotNoneVoucher() = this != NONE_VOUCHER

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeInt(if (expired) 1 else 0)
        // Writing the Date as Serializable lets a null expiryDate survive the round trip.
        dest.writeSerializable(expiryDate)
        dest.writeInt(id)
        dest.writeInt(order)
        // Stored by enum name, so VoucherType.valueOf on read throws if the name is not a current
        // constant.
        dest.writeString(type.name)
        dest.writeDouble(value)
        usages.writeToParcel(dest, flags)
        dest.writeDouble(minBookingPrice)
    }

    class Creator : Parcelable.Creator<Voucher> {
        override fun createFromParcel(parcel: Parcel): Voucher {
            return Voucher(
                code = parcel.readString()!!,
                expired = parcel.readInt() != 0,
                expiryDate = parcel.readSerializable() as Date?,
                id = parcel.readInt(),
                order = parcel.readInt(),
                type = VoucherType.valueOf(parcel.readString()!!),
                value = parcel.readDouble(),
                usages = Usages.CREATOR.createFromParcel(parcel),
                minBookingPrice = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Voucher?> {
            return arrayOfNulls(size)
        }
    }
}
