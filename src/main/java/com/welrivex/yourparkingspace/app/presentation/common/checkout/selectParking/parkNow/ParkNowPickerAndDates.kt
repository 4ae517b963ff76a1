/*
 * Renders the park-now checkout block: a duration picker row, a 12dp gap, then a start-to-end date
 * row. ParkNowPickerAndDates passes its inputs down to ParkNowDurationPicker and SessionDates.
 * Whether each click callback is null decides if that part can be tapped. The one hasError flag
 * recolours both the picker and the end date. The previews show the two set-ups: either the
 * duration is tappable and the end date is fixed, or the other way round.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.parkNow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.common.CashlessDate
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.preBook.shortTerm.TimeSelectorArrow
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * A null callback makes that part read-only. The duration picker then also drops its icons, and
 * the end date gets no click handler.
 */
@Composable
fun ParkNowPickerAndDates(
    duration: String,
    endDate: String,
    endTime: String,
    hasError: Boolean,
    onDurationPickerClick: (() -> Unit)?,
    onEndDateClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ParkNowDurationPicker(
            duration = duration,
            hasError = hasError,
            onClick = onDurationPickerClick
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The start side is never computed: it always shows the localized today and now labels.
        // SessionDates also never makes it clickable or marks it with an error.
        val today = stringResource(id = R.string.today_label)
        val now = stringResource(id = R.string.now_label)

        SessionDates(
            today,
            now,
            endDate,
            endTime,
            hasError,
            onEndDateClick
        )
    }
}

@Composable
fun ParkNowDurationPicker(
    duration: String,
    hasError: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // The colours follow this order: error first, then clickable, then disabled. For example,
    // hasError true with a null onClick keeps the neutral background and adds a red border.
    // hasError true with a callback gives a red background and a red border. No error with a
    // callback gives a green-tinted background and a primary border.
    var backgroundColor = R.color.neutralE8EFF3
    val borderColor = when {
        hasError -> {
            backgroundColor = if (onClick != null) R.color.redFAE3E3 else backgroundColor
            R.color.redE6233C
        }
        onClick != null -> {
            backgroundColor = R.color.neutralF0FBF7
            R.color.primary2DC98A
        }
        else -> {
            R.color.neutralADBFCA
        }
    }

    // When the callback is null, clickable is turned off, so the row gets no click handling at
    // all.
    val enabled = onClick != null

    Row(
        modifier = modifier
            .clickable(enabled = enabled) { onClick?.invoke() }
            .background(
                color = colorResource(id = backgroundColor),
                shape = RoundedCornerShape(4.dp)
            )
            .border(
                width = 1.dp,
                color = colorResource(id = borderColor),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 4.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icons are only shown while the picker is clickable
        Label(if (onClick != null) hasError else null)
        // Passing null instead of hasError hides the icons in both children. Each child maps true,
        // false and null to the red icon, the normal icon, or no icon.
        Duration(duration, if (onClick != null) hasError else null)
    }
}

/**
 * The text has weight 1f and is aligned to the end, so it fills the width Label leaves and sits
 * flush against the chevron. The trailing 12dp spacer is always added because the parent Row has
 * zero end padding.
 */
@Composable
private fun Duration(duration: String, hasError: Boolean?) {
    val icon: Int? = when (hasError) {
        true -> R.drawable.ic_chevron_down_red
        false -> R.drawable.ic_chevron_down
        null -> null
    }

    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        Text(
            text = duration,
            modifier = Modifier
                .padding(vertical = 10.dp)
                .weight(1f),
            color = colorResource(R.color.primary101921),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
            textAlign = TextAlign.End
        )

        if (icon != null) {
            Spacer(Modifier.size(12.dp))
            Image(
                painter = painterResource(id = icon),
                contentDescription = null
            )
        }
        // Without this spacer, the text or chevron would touch the right border.
        Spacer(Modifier.size(12.dp))
    }
}

/**
 * The 12dp spacer before the icon appears only when an icon is shown. The 12dp spacer before the
 * text is always there. With no icon, the text starts a single 12dp in from the row's start
 * padding.
 */
@Composable
private fun Label(hasError: Boolean?) {
    val icon: Int? = when (hasError) {
        true -> R.drawable.ic_duration_red
        false -> R.drawable.ic_duration
        null -> null
    }

    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        if (icon != null) {
            Spacer(Modifier.size(12.dp))
            Image(
                painter = painterResource(id = icon),
                contentDescription = null
            )
        }
        Spacer(Modifier.size(12.dp))
        Text(
            text = stringResource(id = R.string.parking_duration_label),
            modifier = Modifier.padding(vertical = 10.dp),
            color = colorResource(id = R.color.neutral003E52),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily
        )
    }
}

/**
 * CashlessDate takes the time before the date. Both date cells have equal weight, so they split
 * the width around the arrow. Only the end cell gets hasError and the click callback.
 */
@Composable
private fun SessionDates(
    startDate: String,
    startTime: String,
    endDate: String,
    endTime: String,
    hasError: Boolean,
    onEndDateClick: (() -> Unit)?
) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        CashlessDate(startTime, startDate, false, null, Modifier.weight(1f))
        // The arrow gets the inverse of hasError, so its state flips when the end date is in
        // error.
        TimeSelectorArrow(
            Modifier.padding(horizontal = 8.dp),
            !hasError
        )
        CashlessDate(endTime, endDate, hasError, onEndDateClick, Modifier.weight(1f))
    }
}

/**
 * Under 24 hours: the duration is tappable and the end date is read-only, matching the first
 * set-up above.
 */
@Preview
@Composable
private fun LessThan24HoursNoError() =
    ParkNowPickerAndDates(
        duration = "2 hours",
        endDate = "Today",
        endTime = "12:00",
        hasError = false,
        onDurationPickerClick = {},
        onEndDateClick = null
    )

@Preview
@Composable
private fun LessThan24HoursWithError() =
    ParkNowPickerAndDates(
        duration = "2 hours",
        endDate = "Today",
        endTime = "12:00",
        hasError = true,
        onDurationPickerClick = {},
        onEndDateClick = null
    )

/**
 * Over 24 hours: the duration picker is read-only, so it has no icons, and the end date carries
 * the click instead.
 */
@Preview
@Composable
private fun MoreThan24HoursNoError() =
    ParkNowPickerAndDates(
        duration = "1 day 12 hours",
        endDate = "Tomorrow",
        endTime = "12:00",
        hasError = false,
        onDurationPickerClick = null,
        onEndDateClick = {}
    )

@Preview
@Composable
private fun MoreThan24HoursWithError() =
    ParkNowPickerAndDates(
        duration = "1 day 12 hours",
        endDate = "Tomorrow",
        endTime = "12:00",
        hasError = true,
        onDurationPickerClick = null,
        onEndDateClick = {}
    )
