/*
 * Raw post-pay settings and their conversion to the domain PostPay, filling in defaults and
 * parsing the date string.
 */
package com.welrivex.yourparkingspace.data.models

import com.welrivex.yourparkingspace.domain.models.PostPay
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@JsonClass(generateAdapter = true)
class ApiPostPay(
    val allow: Boolean? = null,
    @Json(name = "max_hours_back")
    val maxHoursBack: Int = 0,
    @Json(name = "earliest_bookable_date")
    val earliestBookableDate: String? = null,
) {
    @Throws(ParseException::class)
    fun toDomain(): PostPay {
        // A new formatter is made on each call, so no instance is shared across threads. It parses
        // in the default time zone.
        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK)

        return PostPay(
            allow = allow ?: false,
            maxHoursBack = maxHoursBack,
            earliestBookableDate = earliestBookableDate?.let(simpleDateFormat::parse) ?: Date(0)
        )
    }
}
