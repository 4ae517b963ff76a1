/*
 * Formats and parses dates with fixed patterns in the UK locale, returning an empty string for
 * null or failing input. getCalendar supplies the default-zone calendar used by getCurrentDate and
 * isSameDay, so day comparisons follow the device's time zone.
 */
package unnamed

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

fun formatDate(date: Date?): String =
    if (date != null) {
        val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.UK)
        formatter.format(date)
    } else {
        ""
    }

fun formatMonthYear(date: Date?): String =
    date?.let {
        val formatter = SimpleDateFormat("MMMM yyyy", Locale.UK)
        formatter.format(it)
    } ?: ""

fun formatTime(date: Date?): String =
    if (date != null) {
        val formatter = SimpleDateFormat("HH:mm", Locale.UK)
        formatter.format(date)
    } else {
        ""
    }

fun getCalendar(): Calendar = Calendar.getInstance()
fun getCurrentDate(): Date = getCalendar().time

/**
 * Any parse failure or null result yields new Date(), the current moment.
 */
fun parseDate(stringDate: String, dateFormat: String): Date =
    runCatching { SimpleDateFormat(dateFormat, Locale.UK).parse(stringDate) }.getOrNull() ?: Date()

/**
 * Formats [start] and [end] as a range between two times, separated by a dash.
 *
 * If the two times are 0 or 24 hours apart, it returns the 24-hour label instead.
 *
 * If any errors occur during formatting, it returns an empty string.
 */
fun formatTimeRange(context: Context, start: String, end: String): String = runCatching {
    val dateFormat = SimpleDateFormat("HH:mm", Locale.UK)
    val initTime = dateFormat.parse(start)
    val endTime = dateFormat.parse(end)
    // Whole hours between the times, rounded; "00:00" to "24:00" parses leniently to 24, and equal
    // times give 0, both shown as the 24-hour label.
    val diff = ((endTime.time - initTime.time).toDouble() / (60 * 60 * 1000)).roundToInt()
    return if (diff == 0 || diff == 24) {
        context.getString(StringResources.hours_format, 24)
    } else {
        "${dateFormat.format(initTime)} - ${dateFormat.format(endTime)}"
    }
}.getOrDefault("")

/**
 * A null receiver is never the same day; a null argument is compared with today. Only year, month
 * and day of month are compared.
 */
fun Date?.isSameDay(date: Date?): Boolean {
    if (this == null) return false
    val thisCal = getCalendar().apply { time = this@isSameDay }
    val otherCal = getCalendar().apply { time = date ?: getCurrentDate() }
    return thisCal.get(Calendar.YEAR) == otherCal.get(Calendar.YEAR) &&
        thisCal.get(Calendar.MONTH) == otherCal.get(Calendar.MONTH) &&
        thisCal.get(Calendar.DATE) == otherCal.get(Calendar.DATE)
}
