/*
 * Holds a tariff window's raw start and end times and joins them into one display label.
 */
package com.welrivex.yourparkingspace.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMppTariffTimes(
    @Json(name = "starts_at")
    val startsAt: String,

    @Json(name = "ends_at")
    val endsAt: String,
) {

    private fun String.formatTime(): String {
        // Keeps only the first two and last two characters, so "0930" becomes "09:30".
        return take(2) + ":" + takeLast(2)
    }

    fun getFormattedTime() = startsAt.formatTime() + " - " + endsAt.formatTime()
}
