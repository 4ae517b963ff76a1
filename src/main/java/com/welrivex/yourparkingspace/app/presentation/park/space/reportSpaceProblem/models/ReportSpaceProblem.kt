/*
 * Carries the reported space and its optional booking between Android components by flattening
 * itself into a Parcel field by field. createFromParcel must read the fields in exactly the order
 * writeToParcel writes them, or every later value is misread.
 */
package com.welrivex.yourparkingspace.app.presentation.park.space.reportSpaceProblem.models

import android.os.Parcel
import android.os.Parcelable

import com.welrivex.yourparkingspace.domain.models.booking.Address

class ReportSpaceProblem(
    val spaceId: Long,
    val bookingId: Long?,
    val spaceTitle: String,
    val spaceAddress: Address?,
    val spaceImageUrl: String?,
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(spaceId)
        // A nullable Long has no direct Parcel form, so an int flag goes first: 0 means null, and
        // 1 means a long follows. createFromParcel checks that flag before reading the booking id.
        if(bookingId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(bookingId)
        }
        parcel.writeString(spaceTitle)
        parcel.writeParcelable(spaceAddress, flags)
        parcel.writeString(spaceImageUrl)
    }

    companion object CREATOR : Parcelable.Creator<ReportSpaceProblem> {
        override fun createFromParcel(parcel: Parcel): ReportSpaceProblem {
            return ReportSpaceProblem(
                spaceId = parcel.readLong(),
                bookingId = if(parcel.readInt() == 0) null else parcel.readLong(),
                spaceTitle = parcel.readString()!!,
                spaceAddress = parcel.readParcelable(ReportSpaceProblem::class.java.classLoader),
                spaceImageUrl = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ReportSpaceProblem?> = arrayOfNulls(size)
    }
}
