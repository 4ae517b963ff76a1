/*
 * Groups tariff breakdowns and lists the durations offered on a given day.
 */
package com.welrivex.yourparkingspace.domain.models.mpp.tariff

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MppTariff(
    val tariffBreakdowns: List<TariffBreakdown>
) : Parcelable {

    /**
     * Merges the durations of every breakdown covering the day, then removes duplicates and sorts
     * them ascending: [60,30] plus [30,120] gives [30,60,120].
     */
    fun validDurationsForDay(day: Int): List<Int> =
        tariffBreakdowns
            .filter { day in it.applicableDays }
            .flatMap { it.validDurations }
            .distinct()
            .sorted()
}
