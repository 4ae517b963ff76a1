/*
 * Formats dates and time spans into user-facing strings from string resources. Each formatter has
 * a Context form that reads strings with getString and a @Composable form that reads them with
 * stringResource, which can only run during composition, so each pair should change together. Date
 * labels prefer the today and tomorrow resources over a formatted date, and a null date gives an
 * empty string.
 */
package com.welrivex.yourparkingspace.utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.welrivex.yourparkingspace.R
import unnamed.isSameDay
import unnamed.isSameDayTomorrow
import unnamed.ordinalSuffix
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

/**
 * Emits days, then hours, then minutes, each as one resource string followed by a space. For 90061
 * seconds, 1 day leaves 3661, 1 hour leaves 61, and the minute branch rounds 61/60 up to 2; a unit
 * that comes out as zero is skipped, so exactly 86400 seconds yields only the day part.
 */
fun durationText(context: Context, start: Date, end: Date): String {
    var builder = StringBuilder()

    // Milliseconds are cut to whole seconds, so a span under one second or a negative span never
    // enters the loop and gives an empty result.
    var diffInSeconds = ((end.time - start.time) / 1000).toInt()

    while (diffInSeconds > 0) {
        if (diffInSeconds >= 86400) {
            val days = diffInSeconds / 86400

            val text = context.getString(
                if (days == 1) R.string.duration_day_text else R.string.duration_days_text,
                days
            )
            builder.append(text)

            diffInSeconds %= 86400
        } else if (diffInSeconds >= 3600) {
            val hours = diffInSeconds / 3600

            val text = context.getString(
                if (hours == 1) R.string.duration_hour_text else R.string.duration_hours_text,
                hours
            )
            builder.append(text)

            diffInSeconds %= 3600
        } else {
            // Minutes round up and end the loop, so 30 leftover seconds still read as one minute.
            val minutes = ceil(diffInSeconds / 60.0).toInt()

            val text = context.getString(
                if (minutes == 1) R.string.duration_minute_text else R.string.duration_minutes_text,
                minutes
            )
            builder.append(text)

            diffInSeconds = 0
        }

        builder.append(" ")
    }

    // Removes the trailing space after the last unit; on an empty builder it returns an empty
    // string.
    return builder.toString().dropLast(1)
}

/**
 * Same algorithm as durationText, reading strings through stringResource.
 */
@Composable
fun buildDurationText(start: Date, end: Date): String {
    var builder = StringBuilder()

    var diffInSeconds = ((end.time - start.time) / 1000).toInt()

    while (diffInSeconds > 0) {
        if (diffInSeconds >= 86400) {
            val days = diffInSeconds / 86400

            val text = stringResource(
                if (days == 1) R.string.duration_day_text else R.string.duration_days_text,
                days
            )
            builder.append(text)

            diffInSeconds %= 86400
        } else if (diffInSeconds >= 3600) {
            val hours = diffInSeconds / 3600

            val text = stringResource(
                if (hours == 1) R.string.duration_hour_text else R.string.duration_hours_text,
                hours
            )
            builder.append(text)

            diffInSeconds %= 3600
        } else {
            val minutes = ceil(diffInSeconds / 60.0).toInt()

            val text = stringResource(
                if (minutes == 1) R.string.duration_minute_text else R.string.duration_minutes_text,
                minutes
            )
            builder.append(text)

            diffInSeconds = 0
        }

        builder.append(" ")
    }

    return builder.toString().dropLast(1)
}

/**
 * Context-taking form that receives patterns as strings; its default month pattern uses the short
 * month name.
 */
fun buildDateTextWithDaySuffix(
    context: Context,
    date: Date?,
    datePattern: String = "EEE d",
    monthPattern: String = "MMM yyyy",
    locale: Locale = Locale.UK,
): String {
    // Both formatters are built before the null check, so an invalid pattern throws even when date
    // is null.
    val dateFormat = SimpleDateFormat(datePattern, locale)
    val monthFormat = SimpleDateFormat(monthPattern, locale)

    return date?.let { d ->
        val currentDate = Calendar.getInstance(locale)

        // Today is tested before tomorrow; any other day becomes the day pattern, the ordinal
        // suffix for the day of month, a space, then the month pattern, so the suffix attaches
        // directly to the number that the default "EEE d" ends with.
        when {
            currentDate.isSameDay(d.time) -> context.getString(R.string.today_label)
            currentDate.isSameDayTomorrow(d.time) -> context.getString(R.string.tomorrow_label)
            else -> {
                val dueDate = Calendar.getInstance(locale)
                dueDate.time = d
                val day = dueDate.get(Calendar.DAY_OF_MONTH)

                "${dateFormat.format(d)}${ordinalSuffix(day)} ${
                    monthFormat.format(
                        d
                    )
                }"
            }
        }
    } ?: ""
}

/**
 * Composable form whose default month pattern "MMMM yyyy" prints the full month name; default
 * formatters are rebuilt on each call with the locale argument.
 */
@Composable
internal fun buildDateTextWithDaySuffix(
    date: Date?,
    locale: Locale = Locale.UK,
    dateFormat: SimpleDateFormat = SimpleDateFormat("EEE d", locale),
    monthFormat: SimpleDateFormat = SimpleDateFormat("MMMM yyyy", locale),
): String {
    if (date == null) return ""

    val currentDate = Calendar.getInstance(locale)

    return when {
        currentDate.isSameDay(date.time) -> stringResource(id = R.string.today_label)
        currentDate.isSameDayTomorrow(date.time) -> stringResource(id = R.string.tomorrow_label)
        else -> {
            // Reuses the current-date calendar rather than creating another, which works because
            // currentDate is not read after being overwritten.
            val dueDate = currentDate
            dueDate.time = date
            val day = dueDate.get(Calendar.DAY_OF_MONTH)

            "${dateFormat.format(date)}${ordinalSuffix(day)} ${
                monthFormat.format(
                    date,
                )
            }"
        }
    }
}

/**
 * Extension form with the same logic as the composable one, but defaulting to the short month
 * name.
 */
fun Context.buildDateTextWithDaySuffix(
    date: Date?,
    locale: Locale = Locale.UK,
    dateFormat: SimpleDateFormat = SimpleDateFormat("EEE d", locale),
    monthFormat: SimpleDateFormat = SimpleDateFormat("MMM yyyy", locale),
): String {
    return date?.let { d ->
        val currentDate = Calendar.getInstance(locale)

        when {
            currentDate.isSameDay(d.time) -> getString(R.string.today_label)
            currentDate.isSameDayTomorrow(d.time) -> getString(R.string.tomorrow_label)
            else -> {
                val dueDate = currentDate
                dueDate.time = d
                val day = dueDate.get(Calendar.DAY_OF_MONTH)

                "${dateFormat.format(d)}${ordinalSuffix(day)} ${
                    monthFormat.format(
                        d
                    )
                }"
            }
        }
    } ?: ""
}

/**
 * Same today and tomorrow checks, but other dates fall back to a plain dd/MM/yy format with no
 * ordinal suffix.
 */
@Composable
fun getDateText(
    date: Date?,
    locale: Locale = Locale.UK,
    dateFormat: SimpleDateFormat = SimpleDateFormat("dd/MM/yy", locale),
): String {
    return date?.let {
        val currentDate = Calendar.getInstance(locale)

        when {
            currentDate.isSameDay(it.time) -> stringResource(R.string.today_label)
            currentDate.isSameDayTomorrow(it.time) -> stringResource(R.string.tomorrow_label)
            else -> dateFormat.format(it)
        }
    } ?: ""
}

/**
 * Non-composable twin of getDateText for callers that hold a Context.
 */
internal fun Context.getDateText(
    date: Date?,
    locale: Locale = Locale.UK,
    dateFormat: SimpleDateFormat = SimpleDateFormat("dd/MM/yy", locale),
): String {
    return date?.let {
        val currentDate = Calendar.getInstance(locale)

        when {
            currentDate.isSameDay(it.time) -> getString(R.string.today_label)
            currentDate.isSameDayTomorrow(it.time) -> getString(R.string.tomorrow_label)
            else -> dateFormat.format(it)
        }
    } ?: ""
}

/**
 * Builds a bold period label followed by a space and the unstyled rolling text.
 */
@Composable
internal fun buildSeasonDurationText(count: Int): AnnotatedString {
    return buildAnnotatedString {
        // A count of 1 uses the dedicated monthly string; any other count, including 0, is
        // formatted into the longer-duration string.
        val monthsText = if (count == 1) {
            stringResource(
                R.string.billing_frequency_monthly_text,
            )
        } else {
            stringResource(
                R.string.billing_frequency_longer_duration_text,
                count,
            )
        }

        withStyle(
            style = SpanStyle(
                fontWeight = FontWeight.Bold,
            ),
        ) {
            append(monthsText)
        }

        // The separating space is outside withStyle, so only the period text is bold.
        append(" ")

        append(
            stringResource(
                id = R.string.billing_frequency_rolling_text,
            ),
        )
    }
}
