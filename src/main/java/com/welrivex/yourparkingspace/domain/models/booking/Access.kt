/*
 * Holds optional booking access details (a nested QrCode plus three plain strings) and flattens
 * them into an Android Parcel. writeToParcel and the CREATOR must walk the fields in the same
 * order: QR presence flag, QR fields, accessCode, anpr, creditCard.
 */
package com.welrivex.yourparkingspace.domain.models.booking

import android.os.Parcel
import android.os.Parcelable

class Access(
        val qrCode: QrCode? = null,
        val accessCode: String? = null,
        val anpr: String? = null,
        val creditCard: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Access> {
            override fun createFromParcel(parcel: Parcel): Access {
                // Reading mirrors the write order. A non-zero int means writeToParcel wrote 1, so
                // the nested QrCode's two strings follow; a 0 means they were never written and
                // must not be read.
                return Access(
                        if (parcel.readInt() == 0) null else QrCode.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Access?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the optional QR code
        if (qrCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Delegates to QrCode, which writes type and data with no flag of its own, so the flag
            // above is what tells the reader whether to expect them.
            qrCode.writeToParcel(parcel, flags)
        }
        parcel.writeString(accessCode)
        parcel.writeString(anpr)
        parcel.writeString(creditCard)
    }
}
