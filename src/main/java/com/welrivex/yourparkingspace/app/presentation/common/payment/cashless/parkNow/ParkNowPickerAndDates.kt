/*
 * Builds a park-now block for cashless payment: a duration picker row above a start/end date pair.
 * ParkNowPickerAndDates passes one hasError flag down to both the picker and the end date, while
 * the start side is fixed text that cannot be tapped. Whether each part is tappable depends only
 * on whether its callback is null, and that same check picks colours and decides whether icons
 * show. Label and Duration take a nullable Boolean where null means the picker is not tappable, so
 * they draw no icon at all in that case.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.parkNow

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.common.CashlessDate
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.preBook.shortTerm.TimeSelectorArrow
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * Either callback may be null independently, so the picker and the end date can each be made
 * tappable or fixed on their own.
 */
@Composable
fun ParkNowPickerAndDates(
    duration: String,
    endDate: String,
    endTime: String,
    hasError: Boolean,
    onDurationPickerClick: (() -> Unit)?,
    onEndDateClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        ParkNowDurationPicker(duration, hasError, onDurationPickerClick)

        Spacer(Modifier.height(12.dp))

        // The start side always shows the today and now labels, so only the end date and time come
        // from the caller.
        SessionDates(
            startDate = stringResource(R.string.today_label),
            startTime = stringResource(R.string.now_label),
            endDate = endDate,
            endTime = endTime,
            hasError = hasError,
            onEndDateClick = onEndDateClick,
        )
    }
}

@Composable
fun ParkNowDurationPicker(
    duration: String,
    hasError: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // A null callback both disables the click and switches the row to its neutral, non-interactive
    // styling below.
    val clickable = onClick != null
    // The red background is used only when the row is tappable; a fixed row stays neutral even
    // with hasError set.
    val backgroundColor = when {
        hasError -> when {
            clickable -> R.color.redFAE3E3
            else -> R.color.neutralE8EFF3
        }

        else -> when {
            clickable -> R.color.neutralF0FBF7
            else -> R.color.neutralE8EFF3
        }
    }
    // Error is checked before clickability, so hasError true with a null onClick gives a red
    // border on a neutral background.
    val borderColor = when {
        hasError -> R.color.redE6233C
        clickable -> R.color.primary2DC98A
        else -> R.color.neutralADBFCA
    }

    // The enabled flag mirrors the callback check, and the safe call means a null onClick is never
    // invoked.
    Row(
        modifier = modifier
            .clickable(
                enabled = clickable,
                onClick = { onClick?.invoke() },
            )
            .background(
                color = colorResource(backgroundColor),
                shape = RoundedCornerShape(4.dp)
            )
            .border(
                width = 1.dp,
                color = colorResource(borderColor),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 4.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Maps to a tri-state value: a tappable row passes the error flag to pick the red or
        // normal icon, and a fixed row passes null so no icon is drawn.
        Label(if (clickable) hasError else null)
        Duration(duration, if (clickable) hasError else null)
    }
}

@Composable
private fun SessionDates(
    startDate: String,
    startTime: String,
    endDate: String,
    endTime: String,
    hasError: Boolean,
    onEndDateClick: (() -> Unit)?,
) {
    // Both dates use weight 1f, so they split the width left over by the arrow equally.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The start date always passes false and null, so it never shows an error and never reacts
        // to taps. As with the end date below, its time is passed before its date.
        CashlessDate(
            startTime,
            startDate,
            hasError = false,
            onClick = null,
            modifier = Modifier.weight(1f)
        )
        // The arrow receives the inverse of the error flag.
        TimeSelectorArrow(Modifier.padding(horizontal = 8.dp), !hasError)
        CashlessDate(
            endTime,
            endDate,
            hasError = hasError,
            onClick = onEndDateClick,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
private fun Label(hasError: Boolean?) {
    // The else branch covers null, giving no drawable when the picker is not tappable.
    val resource = @DrawableRes when (hasError) {
        true -> R.drawable.ic_duration_red
        false -> R.drawable.ic_duration
        else -> null
    }

    Row(verticalAlignment = Alignment.CenterVertically) {
        // The leading spacer sits inside the let, so the icon and its gap appear or vanish
        // together. Without an icon, the text is preceded only by the 12dp spacer below.
        resource?.let {
            Spacer(Modifier.size(12.dp))
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
            )
        }

        Spacer(Modifier.size(12.dp))

        Text(
            text = stringResource(R.string.parking_duration_label),
            modifier = Modifier.padding(vertical = 10.dp),
            color = colorResource(R.color.neutral003E52),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )
    }
}

@Composable
private fun Duration(
    duration: String,
    hasError: Boolean?
) {
    // Same tri-state mapping as Label: true gives the red chevron, false the normal one, and null
    // gives none.
    val resource = @DrawableRes when (hasError) {
        true -> R.drawable.ic_chevron_down_red
        false -> R.drawable.ic_chevron_down
        else -> null
    }

    Row(verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f with end alignment pushes the duration text against the chevron, or against
        // the trailing spacer when there is none.
        Text(
            text = duration,
            modifier = Modifier
                .padding(vertical = 10.dp)
                .weight(1f),
            color = colorResource(R.color.primary101921),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
            textAlign = TextAlign.End,
        )

        resource?.let {
            Spacer(Modifier.size(12.dp))
            Image(
                painter = painterResource(id = it),
                contentDescription = null
            )
        }

        // This trailing gap is always drawn, so the text keeps a 12dp right margin even without a
        // chevron.
        Spacer(Modifier.size(12.dp))
    }
}

// region Previews

@Preview(showBackground = true)
@Composable
private fun MoreThan24HoursNoError() {
    // Duration picker fixed, so no icons are drawn, and the end date tappable.
    ParkNowPickerAndDates(
        duration = "1 day 12 hours",
        endDate = "Tomorrow",
        endTime = "12:00",
        hasError = false,
        onDurationPickerClick = null,
        onEndDateClick = {},
    )
}

@Preview(showBackground = true)
@Composable
private fun MoreThan24HoursWithError() {
    // With the picker fixed, hasError gives a red border on a neutral background and still no
    // icons.
    ParkNowPickerAndDates(
        duration = "1 day 12 hours",
        endDate = "Tomorrow",
        endTime = "12:00",
        hasError = true,
        onDurationPickerClick = null,
        onEndDateClick = {},
    )
}

@Preview(showBackground = true)
@Composable
private fun LessThan24HoursNoError() {
    // Picker tappable with the normal icons, and the end date fixed.
    ParkNowPickerAndDates(
        duration = "2 hours",
        endDate = "Today",
        endTime = "12:00",
        hasError = false,
        onDurationPickerClick = {},
        onEndDateClick = null,
    )
}

@Preview(showBackground = true)
@Composable
private fun LessThan24HoursWithError() {
    // A tappable picker in error shows the red background, border and icons.
    ParkNowPickerAndDates(
        duration = "2 hours",
        endDate = "Today",
        endTime = "12:00",
        hasError = true,
        onDurationPickerClick = {},
        onEndDateClick = null,
    )
}

// endregion Previews
