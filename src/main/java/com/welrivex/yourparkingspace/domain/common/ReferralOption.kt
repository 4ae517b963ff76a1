/*
 * A selectable referral option that bundles a voucher and a currency. writeToParcel writes id and
 * the selected flag, then lets Voucher and Currency append their own fields. Reading calls their
 * CREATORs in the same order, so the nested formats must also stay symmetric.
 */
package com.welrivex.yourparkingspace.domain.common

import android.os.Parcel
import android.os.Parcelable
import com.welrivex.yourparkingspace.domain.models.Currency
import com.welrivex.yourparkingspace.domain.models.voucher.Voucher

class ReferralOption(
    override val id: Int,
    override var isSelected: Boolean,
    val voucher: Voucher,
    val currency: Currency,
) : SelectionOption(
    id = id,
    isSelected = isSelected,
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralOption> = Creator()
    }

    class Creator : Parcelable.Creator<ReferralOption> {
        override fun createFromParcel(parcel: Parcel) = ReferralOption(
            id = parcel.readInt(),
            isSelected = parcel.readInt() != 0,
            voucher = Voucher.CREATOR.createFromParcel(parcel),
            currency = Currency.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<ReferralOption>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeInt(if (isSelected) 1 else 0)
        voucher.writeToParcel(parcel, flags)
        currency.writeToParcel(parcel, flags)
    }
}
