/*
 * Date helpers built on Calendar and SimpleDateFormat: comparisons against the current time,
 * UK-locale formatting of nullable dates for display, parsing with a fallback, and a duration
 * label for two HH:mm times. Null input gives false, zero or an empty string instead of an error,
 * and each call creates its own formatter.
 */
package com.welrivex.yourparkingspace.app.util

import android.content.Context
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.data.date.SystemTimeProvider.Companion.MILLI_PER_HOUR
import unnamed.ordinalSuffix
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Result is in milliseconds and is negative when end is before start; start defaults to the time
 * of each call.
 */
fun getDiffBetweenDates(start: Date = getCurrentDate(), end: Date?): Long {
    return if (end != null) end.time - start.time else 0
}

fun isDateAfterNow(date: Date?): Boolean {
    // A null date counts as not after now.
    return date?.after(getCurrentDate()) == true
}

private fun getCurrentDate(): Date {
    return getCalendarInstance().time
}

fun isSameDay(date1: Date?, date2: Date? = getCurrentDate()): Boolean {
    return if (date1 != null) {
        // Create a calendar object with the first date
        val calendar1 = getCalendarInstance()
        calendar1.time = date1

        // Create a calendar object with date we are comparing
        val calendar2 = getCalendarInstance()
        // The default for date2 only applies when it is omitted, so an explicit null is also
        // treated as now.
        calendar2.time = date2 ?: getCurrentDate()

        // Compare the year, month and day is same for both dates
        return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR] &&
                calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH] &&
                calendar1[Calendar.DAY_OF_MONTH] == calendar2[Calendar.DAY_OF_MONTH]
    } else {
        false
    }
}

private fun getCalendarInstance(): Calendar {
    return Calendar.getInstance()
}

fun formatDateToDateTime(date: Date?): String {
    var formattedDate = ""
    if (date != null) {
        // The day is formatted on its own so its suffix can be quoted into the main pattern, where
        // its letters are not read as format symbols.
        val dateNumber = SimpleDateFormat("d", Locale.UK).format(date)
        val dateSuffix =
            ordinalSuffix(day = dateNumber.toInt())
        formattedDate =
            SimpleDateFormat("EEEE d'$dateSuffix' MMMM", Locale.UK).format(date)
    }
    return formattedDate
}

fun formatDateToTime(date: Date?): String {
    var formattedDate = ""
    if (date != null) {
        formattedDate =
            SimpleDateFormat("HH:mm", Locale.UK).format(date)
    }
    return formattedDate
}

fun formatDateToDate(date: Date?): String {
    var formattedDate = ""
    if (date != null) {
        formattedDate =
            SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(date)
    }
    return formattedDate
}

fun getDateObjectFromString(stringDate: String, dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss"): Date {
    // DateFormat.parse reads from the start of the text and may ignore trailing characters; any
    // failure or null result returns a new Date holding the current time.
    return runCatching {
        SimpleDateFormat(
            dateFormat,
            Locale.UK
        ).parse(stringDate)
    }.getOrNull() ?: Date()
}

fun formatDateToMonthAndYear(date: Date?): String {
    return date?.let {
        SimpleDateFormat(
            "MMMM yyyy",
            Locale.UK
        ).format(it)
    }.orEmpty()
}

fun getTimeDiffBtwTimeString(
    context: Context,
    start: String,
    end: String,
): String {
    return runCatching {
        val format = SimpleDateFormat("HH:mm", Locale.UK)
        val leaveDate = format.parse(start)
        val returnDate = format.parse(end)

        // Both times parse onto the same day, so an end earlier than start gives a negative diff,
        // e.g. 17:00 to 09:00 is -8 hours and shows as a range.
        val diff = returnDate.time - leaveDate.time
        // Rounding to whole hours means 00:00 to 23:50 (23.83 hours) becomes 24, and 09:00 to
        // 09:20 becomes 0.
        val diffNumHours = (diff.toDouble() / MILLI_PER_HOUR).roundToInt()

        // A difference of 0 or 24 hours is shown as a full day
        if (diffNumHours == 24 || diffNumHours == 0) context.getString(R.string.duration_full_hours_text, 24) else "${
        format.format(
            leaveDate
        )
        } - ${
        format.format(
            returnDate
        )
        }"
    }.getOrDefault("")
}
