/*
 * Expands one tariff interval into a ladder of priced unit steps, where each step adds one rate's
 * units and one rate's ticks.
 */
package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.mpp.tariff.ParkingTariff
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMppTariffInterval(
    val days: List<Int>,
    val times: List<ApiMppTariffTimes>,
    @Json(name = "max_units") val maxUnits: Int? = null,
    val rate: ApiMppTariffRate
) {
    fun domainTariffs(): List<ParkingTariff> {
        // Without an explicit limit, any day other than 0 allows 600 units, otherwise 480
        val maxUnits = maxUnits ?: if (days.any { day -> day != 0 }) 600 else 480
        // E.g. units 60, ticks 150 and limit 240 give steps 60, 120, 180, 240 priced 1.5, 3.0,
        // 4.5, 6.0; a limit below units gives no steps.
        val units = (rate.units..maxUnits).step(rate.units)
        return units.mapIndexed { index, unit ->
            ParkingTariff(
                unit,
                rate.ticks * (index + 1) / 100.0
            )
        }
    }
}
