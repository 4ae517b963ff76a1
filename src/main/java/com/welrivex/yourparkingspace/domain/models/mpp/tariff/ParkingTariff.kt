/*
 * One priced duration within a tariff; the length text can only be read inside Compose, because
 * its getter is composable.
 */
package com.welrivex.yourparkingspace.domain.models.mpp.tariff

import android.os.Parcelable
import androidx.compose.runtime.Composable
import kotlinx.parcelize.Parcelize
import unnamed.humanReadableTime

@Parcelize
data class ParkingTariff(
    val length: Int,
    val cost: Double
) : Parcelable {
    val lengthText: String
        @Composable get() = length.humanReadableTime()
}
