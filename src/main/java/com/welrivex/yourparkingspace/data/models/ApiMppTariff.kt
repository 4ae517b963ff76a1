/*
 * Converts a decoded tariff into the domain model: each interval becomes a breakdown with its days
 * sorted ascending, its times formatted and comma-joined, and its priced unit steps.
 */
package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.mpp.tariff.MppTariff
import com.welrivex.yourparkingspace.domain.models.mpp.tariff.TariffBreakdown
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMppTariff(
    val intervals: List<ApiMppTariffInterval>
) {
    fun toDomain(): MppTariff {
        val domainIntervals = intervals.map { interval ->
            val timeDescription = interval.times
                .joinToString(", ") { time -> time.getFormattedTime() }

            TariffBreakdown(
                interval.days.sorted(),
                timeDescription,
                interval.domainTariffs()
            )
        }
        // Intervals keep the order in which they were received.
        return MppTariff(domainIntervals)
    }
}
