/*
 * Holds one review of a space and writes it to and reads it from a Parcel by hand, in field order.
 * It also derives a two-letter badge from the reviewer's name.
 */
package com.welrivex.yourparkingspace.domain.models

import android.os.Parcel
import android.os.Parcelable

data class SpaceReview(
    val id: Long,
    val comment: String,
    val reviewerName: String,
    val rating: Int,
    val date: String,
) : Parcelable {
    /**
     * Takes the name's first character, strips every dot, then takes the last character. For
     * example, "Ab C." becomes "Ab C", giving "AC". An empty name throws, and so does a name made
     * only of dots, because last() then runs on an empty string.
     */
    val iconText: String
        get() = "${reviewerName.first()}${reviewerName.replace(".","").last()}"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpaceReview> {
            // The reads mirror writeToParcel's order. The !! calls throw if a null string comes
            // back, which the writer never sends because all three string fields are non-null.
            override fun createFromParcel(parcel: Parcel): SpaceReview {
                return SpaceReview(
                    id = parcel.readLong(),
                    comment = parcel.readString()!!,
                    reviewerName = parcel.readString()!!,
                    rating = parcel.readInt(),
                    date = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SpaceReview?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(comment)
        parcel.writeString(reviewerName)
        parcel.writeInt(rating)
        parcel.writeString(date)
    }
}
