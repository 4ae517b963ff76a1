/*
 * Renders a scrollable access-hours screen for a parking space: a header with the space name, a
 * subtitle and an overnight-parking message, then one row per DisplayAccessTimes entry.
 * AccessHours compares each entry's recursOn text with getDayOfTheWeekName(locale) to find today's
 * row. AccessHoursRow draws that row bold, with a gradient border and a tinted background.
 * Dividers next to that row are left out so the border stands alone. Each row shows either the
 * span that getTimeDiffBtwTimeString builds from start and end, or a closed label.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.accessHours

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.R as AppR
import com.welrivex.yourparkingspace.app.util.getTimeDiffBtwTimeString
import com.welrivex.yourparkingspace.common.extensions.getDayOfTheWeekName
import com.welrivex.yourparkingspace.domain.models.DisplayAccessTimes
import com.welrivex.yourparkingspace.ui.compose.getSoleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.getSoleilBold
import java.util.Locale

/**
 * The locale is used only to look up today's day name, and the highlight appears only when a row's
 * recursOn equals that name exactly.
 */
@Composable
fun AccessHours(
    spaceName: String,
    overnight: Boolean,
    displayAccessTimes: List<DisplayAccessTimes>,
    locale: Locale
) {
    Column(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, bottom = 20.dp, top = 0.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.size(20.dp))
        SpaceInformation(spaceName, overnight)
        Spacer(modifier = Modifier.size(24.dp))
        // An empty list or a null recursOn becomes an empty string here, which is then compared
        // like any other day name.
        val firstDayOfAccess = displayAccessTimes.firstOrNull()?.recursOn ?: ""
        // The highlighted row for today draws its own border, so no top divider is needed then
        if (firstDayOfAccess != getDayOfTheWeekName(locale)) {
            Divider()
        }
        // With rows Monday, Tuesday, Wednesday and today Tuesday, Monday gets no divider because
        // the next row is today. Tuesday gets none because it is selected. Wednesday has no next
        // row, so it gets one.
        displayAccessTimes.forEachIndexed { index, accessTimes ->
            val selected = (accessTimes.recursOn ?: "") == getDayOfTheWeekName(locale)
            // No divider under today's row or the row right above it
            val showDivider =
                (displayAccessTimes.getOrNull(index + 1)?.recursOn ?: "") != getDayOfTheWeekName(locale) && !selected
            // AccessHoursRow emits its Box and optional Divider straight into this Column, so rows
            // and dividers stack in list order.
            AccessHoursRow(accessTimes, showDivider, selected)
        }
    }

}


@Composable
private fun AccessHoursRow(accessTimes: DisplayAccessTimes, showDivider: Boolean, highlightBackground: Boolean) {
    val context = LocalContext.current
    // Only the hours text switches style; the day label below is always bold.
    val textStyle = if (highlightBackground) getSoleilBold() else TextStyle(fontFamily = getSoleilFamily())
    val rowModifier = Modifier.fillMaxSize()
    // The gradient runs from x 0 to infinity, so it spans the row width: transparent at both ends
    // and green in the middle.
    val modifier = if (highlightBackground) {
        rowModifier
            .border(
                1.dp,
                Brush.horizontalGradient(
                    listOf(
                        colorResource(R.color.transparent),
                        colorResource(R.color.primary1DA970),
                        colorResource(R.color.transparent)
                    ),
                    0f,
                    Float.POSITIVE_INFINITY
                ),
                RectangleShape
            )
            .background(colorResource(R.color.greenF3FCF9))
    } else rowModifier
    // Both texts share this colour, so the whole row turns green when it is today.
    val rowColor = if (highlightBackground) colorResource(R.color.primary1DA970) else colorResource(R.color.neutral003E52)

    Box(
        modifier = modifier
    ) {
        Text(
            accessTimes.recursOn ?: "",
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterStart),
            color = rowColor,
            fontSize = 14.sp,
            style = getSoleilBold()
        )
        // The span is computed only when both start and end are present. With start "09:00:00" and
        // end null, timeDiff stays null and the closed label is shown.
        var timeDiff: String? = null
        val start = accessTimes.start
        if (start != null) {
            val end = accessTimes.end
            if (end != null) {
                timeDiff = getTimeDiffBtwTimeString(context, start, end)
            }
        }
        Text(
            timeDiff
                ?: stringResource(AppR.string.access_hours_closed_label),
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterEnd),
            color = rowColor,
            fontSize = 14.sp,
            style = textStyle
        )
    }

    // The divider follows the Box as a sibling in the caller's Column, not inside the highlighted
    // border.
    if (showDivider) {
        Divider()
    }
}

@Preview
@Composable
private fun PreviewAccessHours() {
    // Start and end are equal in every sample. The highlight shows only if one of these day names
    // matches the current weekday for Locale.UK.
    val displayAccessTimes = listOf(
        DisplayAccessTimes("00:00:00", "00:00:00", "Monday"),
        DisplayAccessTimes("00:00:00", "00:00:00", "Tuesday"),
        DisplayAccessTimes("00:00:00", "00:00:00", "Wednesday")
    )
    AccessHours("Parking on Sample Street, ZZ9", false, displayAccessTimes, Locale.UK)
}

/**
 * Header block for the screen; it depends only on the name and the overnight flag, not on the
 * access times.
 */
@Composable
private fun SpaceInformation(spaceName: String, overnight: Boolean) {
    Column {
        Text(
            text = spaceName,
            color = colorResource(id = R.color.primary101921),
            modifier = Modifier.padding(5.dp),
            style = getSoleilBold(),
            fontSize = 18.sp,
        )

        Text(
            text = stringResource(AppR.string.access_hours_subtitle_text),
            color = colorResource(R.color.neutral4A697C),
            modifier = Modifier.padding(5.dp),
            style = getSoleilBold(),
            fontSize = 14.sp,
        )

        // The overnight flag picks which of two fixed strings appears under the subtitle.
        val overNightMessage = if (overnight) {
            stringResource(AppR.string.access_hours_overnight_parking_allowed)
        } else {
            stringResource(AppR.string.access_hours_overnight_parking_not_allowed)
        }
        Text(
            text = overNightMessage,
            color = colorResource(R.color.neutral4A697C),
            modifier = Modifier.padding(5.dp),
            fontFamily = getSoleilFamily(),
            fontSize = 14.sp,
        )
    }
}
