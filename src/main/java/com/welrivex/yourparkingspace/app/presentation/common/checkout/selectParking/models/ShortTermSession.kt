/*
 * Parcelable model of a short-term parking session with its time range, optional price, error and
 * upsell data.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShortTermSession(
    val start: Date,
    val end: Date,
    val priceAmount: Double? = null,
    val price: String? = null,
    val error: String? = null,
    val overlapping: Boolean = false,
    val latestDeparture: Date? = null,
    val upsellDetails: UpsellDetails? = null
) : Parcelable {

    @Suppress("MagicNumber")
    val duration: Long
        get() = end.time - start.time
}
