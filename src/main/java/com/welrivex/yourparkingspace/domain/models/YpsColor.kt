package com.welrivex.yourparkingspace.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.sN

@Parcelize
data class YpsColor(
    val red: Float,
    val green: Float,
    val blue: Float,
    val alpha: Float,
) : Parcelable {
    /**
     * Channels are passed in red, green, blue, alpha order, and the result comes back as a Long.
     */
    fun toColor(): Long {
        return sN.e(red, green, blue, alpha, null, 16, null)
    }
}
