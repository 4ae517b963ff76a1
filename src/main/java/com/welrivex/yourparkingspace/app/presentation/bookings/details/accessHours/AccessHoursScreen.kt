/*
 * Builds the access-hours screen for a booking space: a scaffold with a toolbar title and back
 * action, a header with the space name and an overnight-parking note, and then one row for each
 * DisplayAccessTimes entry in list order. AccessHoursScreen hands its data to AccessHours, which
 * compares each entry's recursOn with the day name from getDayOfTheWeekName(locale). From that
 * comparison it tells each AccessHoursRow whether to highlight itself and whether to draw a
 * divider. A null recursOn is compared as an empty string.
 */
package com.welrivex.yourparkingspace.app.presentation.bookings.details.accessHours

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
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

import com.welrivex.yourparkingspace.R as CommonR
import com.welrivex.yourparkingspace.app.R
import com.welrivex.yourparkingspace.app.util.getTimeDiffBtwTimeString
import unnamed.currentDayName as getDayOfTheWeekName
import com.welrivex.yourparkingspace.domain.models.DisplayAccessTimes
import com.welrivex.yourparkingspace.ui.compose.scaffold.YpsScaffold
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.text.soleilBold

import java.util.Locale

/**
 * Public entry point. The caller's modifier goes to YpsScaffold, not to the inner column, and the
 * back callback is only forwarded.
 */
@Composable
fun AccessHoursScreen(
    spaceName: String,
    overnight: Boolean,
    displayAccessTimes: List<DisplayAccessTimes>,
    locale: Locale,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit
) {
    YpsScaffold(
        title = stringResource(R.string.access_hours_toolbar_title),
        modifier = modifier,
        onBackClick = onBackClick
    ) {
        AccessHours(spaceName, overnight, displayAccessTimes, locale)
    }
}


@Composable
private fun AccessHours(
    spaceName: String,
    overnight: Boolean,
    data: List<DisplayAccessTimes>,
    locale: Locale,
    modifier: Modifier = Modifier
) {
    // Padding comes before verticalScroll, so the 20dp side and bottom insets stay fixed while the
    // rows scroll inside them.
    Column(
        modifier = modifier
            .padding(20.dp, 0.dp, 20.dp, 20.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(20.dp))

        SpaceInformation(spaceName = spaceName, overnight = overnight)

        Spacer(modifier = Modifier.size(24.dp))

        // A highlighted first row draws its own border, so the top divider is skipped
        if ((data.firstOrNull()?.recursOn ?: "") != getDayOfTheWeekName(locale)) {
            Divider()
        }

        // Every row is compared with this single value, so any entry whose recursOn equals it is
        // highlighted, and more than one can match.
        val currentDayOfTheWeek =
            getDayOfTheWeekName(locale)

        // A row draws a divider below itself only when neither it nor the next row is highlighted,
        // so no plain line touches a highlighted border. For example, with Monday, Tuesday as
        // today, and Wednesday: the top divider is drawn, Monday gets none, Tuesday gets none, and
        // Wednesday gets one.
        data.forEachIndexed { index, access ->
            val currentDay = (access.recursOn ?: "") == currentDayOfTheWeek
            val nextDay = (data.getOrNull(index + 1)?.recursOn ?: "") == currentDayOfTheWeek

            AccessHoursRow(
                timeData = access,
                showDivider = nextDay.not() && currentDay.not(),
                highlightBackground = currentDay
            )
        }
    }
}

/**
 * Draws one day as a full-width box, with the day label at the start and the hours or the closed
 * label at the end, followed by an optional divider.
 */
@Composable
private fun AccessHoursRow(
    timeData: DisplayAccessTimes,
    showDivider: Boolean,
    highlightBackground: Boolean,
) {
    val context = LocalContext.current

    // textStyle affects only the hours text, because the day label is always soleilBold. textColor
    // holds a resource id that is resolved later with colorResource.
    var textStyle = TextStyle(fontFamily = soleilFamily)
    val textColor: Int

    var backgroundModifier = Modifier.fillMaxSize()

    if (highlightBackground) {
        textStyle = soleilBold
        textColor = CommonR.color.primary1DA970
        // The border gradient runs from transparent through primary and back to transparent, so it
        // fades out at the left and right edges. Because border comes before background in the
        // chain, it is drawn on top of the green fill.
        backgroundModifier = backgroundModifier
            .border(
                1.dp,
                Brush.horizontalGradient(
                    listOf(
                        colorResource(id = CommonR.color.transparent),
                        colorResource(id = CommonR.color.primary1DA970),
                        colorResource(id = CommonR.color.transparent)
                    )
                ),
                shape = RectangleShape
            )
            .background(colorResource(id = CommonR.color.greenF3FCF9))
    } else {
        textColor = CommonR.color.neutral003E52
    }


    Box(
        modifier = backgroundModifier,
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = timeData.recursOn ?: "",
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterStart),
            color = colorResource(id = textColor),
            fontSize = 14.sp,
            style = soleilBold
        )

        // Hours are formatted only when both start and end are present, which is why the !! below
        // cannot fail. If either is null, or getTimeDiffBtwTimeString returns null, the closed
        // label is shown instead.
        Text(
            text = (if (timeData.start != null && timeData.end != null) {
                getTimeDiffBtwTimeString(
                    context = context,
                    start = timeData.start!!,
                    end = timeData.end!!
                )
            } else null) ?: stringResource(id = R.string.access_hours_closed_label),
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterEnd),
            color = colorResource(id = textColor),
            fontSize = 14.sp,
            style = textStyle
        )
    }

    // The divider sits outside the Box, so it spans the row width and is not covered by the
    // highlight fill.
    if (showDivider) {
        Divider()
    }
}

/**
 * Header block with the space name, a fixed subtitle, and an overnight line chosen by the
 * overnight flag.
 */
@Composable
private fun SpaceInformation(
    spaceName: String,
    overnight: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(5.dp),
            text = spaceName,
            color = colorResource(id = CommonR.color.primary101921),
            fontSize = 18.sp,
            style = soleilBold
        )

        Text(
            text = stringResource(R.string.access_hours_subtitle_text),
            modifier = Modifier.padding(5.dp),
            color = colorResource(id = CommonR.color.neutral4A697C),
            fontSize = 14.sp,
            style = soleilBold
        )

        Text(
            text = if (overnight) {
                stringResource(id = R.string.access_hours_overnight_parking_allowed)
            } else {
                stringResource(id = R.string.access_hours_overnight_parking_not_allowed)
            },
            modifier = Modifier.padding(5.dp),
            color = colorResource(id = CommonR.color.neutral4A697C),
            fontSize = 14.sp,
            fontFamily = soleilFamily
        )
    }
}

/**
 * Preview with three entries using the UK locale. Only an entry whose name matches today in that
 * locale appears highlighted.
 */
@Preview(
    name = "Access Hours",
    group = "Bookings",
    showSystemUi = true,
    showBackground = true
)
@Composable
private fun PreviewAccessHours() {
    AccessHours(
        spaceName = "Parking on Example Road, AB1",
        overnight = false,
        data = listOf(
            DisplayAccessTimes(
                start = "00:00:00",
                end = "00:00:00",
                recursOn = "Monday"
            ),
            DisplayAccessTimes(
                start = "00:00:00",
                end = "00:00:00",
                recursOn = "Tuesday"
            ),
            DisplayAccessTimes(
                start = "00:00:00",
                end = "00:00:00",
                recursOn = "Wednesday"
            )
        ),
        locale = Locale.UK
    )
}
