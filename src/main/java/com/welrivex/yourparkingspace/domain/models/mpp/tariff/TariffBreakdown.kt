/*
 * Prices that apply on the listed days and at a time string; validDurations maps the tariffs to
 * their lengths, keeping order and duplicates.
 */
package com.welrivex.yourparkingspace.domain.models.mpp.tariff

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TariffBreakdown(
    val applicableDays: List<Int>,
    val applicableTime: String,
    val tariffs: List<ParkingTariff>
) : Parcelable {
    val validDurations: List<Int>
        get() = tariffs.map(ParkingTariff::length)
}
