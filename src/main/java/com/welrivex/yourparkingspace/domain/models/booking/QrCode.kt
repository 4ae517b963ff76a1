/*
 * Holds a QR code's type and data as optional strings and parcels them. Access nests it in its own
 * parcel after a presence flag that Access writes itself.
 */
package com.welrivex.yourparkingspace.domain.models.booking

import android.os.Parcel
import android.os.Parcelable

class QrCode(
        val type: String? = null,
        val data: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QrCode> {
            override fun createFromParcel(parcel: Parcel): QrCode {
                // Reads type then data with no flag or header, so the parcel must already be
                // positioned at this object's first field, as Access arranges.
                return QrCode(
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<QrCode?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(data)
    }
}
