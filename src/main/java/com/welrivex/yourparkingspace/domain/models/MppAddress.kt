package com.welrivex.yourparkingspace.domain.models

import android.os.Parcelable
import com.welrivex.yourparkingspace.domain.models.booking.Address
import kotlinx.parcelize.Parcelize

@Parcelize
data class MppAddress(
    val line1: String,
    val line2: String?,
    val city: String,
    val postcode: String
) : Parcelable {
    /**
     * Joins line1 and line2, when present, with a newline; Address takes postcode before city.
     */
    fun toAddress() =
        Address(if (line2 == null) line1 else "$line1\n$line2", postcode, city)
}
