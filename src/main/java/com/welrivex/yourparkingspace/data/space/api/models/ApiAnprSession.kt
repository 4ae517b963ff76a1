package com.welrivex.yourparkingspace.data.space.api.models

import com.welrivex.yourparkingspace.data.models.ApiCurrency
import com.welrivex.yourparkingspace.domain.models.AnprSession

import java.util.Date

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.parseDate

@JsonClass(generateAdapter = true)
class ApiAnprSession(
        @Json(name = "parking_duration")
        val parkingDuration: Double? = null,

        @Json(name = "parking_duration_label")
        val parkingDurationLabel: String? = null,

        @Json(name = "start_time_display")
        val startTimeDisplay: String? = null,

        @Json(name = "end_time_display")
        val endTimeDisplay: String? = null,

        @Json(name = "start_time")
        val startTime: String? = null,

        @Json(name = "end_time")
        val endTime: String? = null,

        @Json(name = "total_amount_due")
        val totalAmountDue: Double? = null,

        val currency: ApiCurrency? = null,

        @Json(name = "registration_paid_recently")
        val regPaidRecently: Boolean? = null
) {
    /**
     * These are computed once at construction. Each is null when its source string is null;
     * otherwise it holds whatever parseDate returns.
     */
    val start: Date? = startTime?.parseDate()
    val end: Date? = endTime?.parseDate()
    
    private fun hasRequiredFields(): Boolean {
        return parkingDuration != null
                && start != null
                && end != null
                && totalAmountDue != null
                && currency != null
    }

    /**
     * For example, a session with every field except currency yields null. A missing
     * registration_paid_recently becomes false rather than null.
     */
    fun toDomain(): AnprSession? {
        return if (hasRequiredFields()) {
            AnprSession(
                    duration = parkingDuration!!,
                    start = start!!,
                    end = end!!,
                    price = totalAmountDue!!,
                    currency = currency!!.toDomain(),
                    regPaidRecently = regPaidRecently ?: false
            )
        } else null
    }
}
