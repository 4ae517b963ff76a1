/*
 * A Compose countdown that shows a clock icon and the remaining time inside an outlined row,
 * ticking down one second at a time and restyling itself as the time crosses thresholds.
 * YpsCountDownTimer holds two remembered states, the remaining milliseconds and the current theme.
 * A LaunchedEffect keyed on the remaining time waits a second, subtracts a second and recomputes
 * the theme through getTimerTheme. While time remains, CountDownTimer splits the value into hours,
 * minutes and seconds and renders each part through CountDownSegment and YpsCountDownTimerText; at
 * zero or below, the finish text is shown instead.
 */
package com.welrivex.yourparkingspace.ui.compose.countDownTimer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.uicomponents.R
import com.welrivex.yourparkingspace.ui.compose.icons.YpsClockIcon
import com.welrivex.yourparkingspace.ui.compose.row.YpsOutlinedRow
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.theme.YpsTheme
import com.welrivex.yourparkingspace.ui.extension.toTabularNumeral
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

/**
 * Durations in milliseconds, used for the tick interval and to build the preview values; for
 * example HOUR equals 60 * MINUTE.
 */
const val SECOND = 1000L
const val MINUTE = 60000L
const val HOUR = 3600000L
const val DAY = 86400000L

/**
 * Composable function for YPS Count Down Timer.
 * Allows setting of a themeing based on various thresholds.
 *
 * @param modifier [Modifier]
 * @param initialValue The initial value in milliseconds for the timer to start
 * @param warningThreshold The value in milliseconds at which the warning appearance should be applied
 * @param expiringThreshold The value in milliseconds at which the expiring appearance should be applied
 * @param onFinishText The text to show when the timer ends
 * @param themeDefaults The themes for styling the timer at various points
 */
@Composable
fun YpsCountDownTimer(
    modifier: Modifier = Modifier,
    initialValue: Long,
    warningThreshold: Long,
    expiringThreshold: Long,
    onFinishText: String = stringResource(R.string.expired_label),
    themeDefaults: YpsCountDownTimerThemes = YpsCountDownTimerThemes(),
) {
    // Remembered with no key, so a later change to initialValue from the caller does not restart
    // the countdown; only the effect below changes this value.
    val timeRemaining = remember { mutableStateOf(initialValue) }

    val theme = remember {
        mutableStateOf(
            getTimerTheme(
                timeRemaining = timeRemaining.value,
                warningThreshold = warningThreshold,
                expiringThreshold = expiringThreshold,
                styleDefaults = themeDefaults,
            )
        )
    }

    // Keyed on the remaining value, so each decrement cancels and relaunches this effect, which
    // forms a one-second loop. Once the value is zero or below, the key stops changing and the
    // loop ends. Values that are not whole seconds overshoot: 1500 goes to 500 and then to -500.
    LaunchedEffect(key1 = timeRemaining.value) {
        if (timeRemaining.value > 0) {
            delay(SECOND)
            timeRemaining.value -= SECOND
        }
        // Runs on every launch, including the first and the final one, so the theme always matches
        // the latest remaining value.
        theme.value = getTimerTheme(
                timeRemaining = timeRemaining.value,
                warningThreshold = warningThreshold,
                expiringThreshold = expiringThreshold,
                styleDefaults = themeDefaults,
            )
    }

    YpsOutlinedRow(
        modifier = modifier,
        theme = theme.value
    ) {
        YpsClockIcon(
            colorResource(id = theme.value.iconColorRes),
            20.dp,
        )
        Spacer(modifier = Modifier.width(8.dp))

        // Non-positive values never reach CountDownTimer, so its segment arithmetic only sees
        // positive durations.
        if (timeRemaining.value > 0) {
            CountDownTimer(
                timeRemaining = timeRemaining.value,
                color = colorResource(id = theme.value.textColorRes)
            )
        } else {
            OnFinishedText(
                text = onFinishText,
                color = colorResource(id = theme.value.textColorRes)
            )
        }
    }
}

@Composable
private fun CountDownTimer(
    timeRemaining: Long,
    color: Color = colorResource(id = R.color.primary101921)
) {
        // Example: 3,725,000 ms gives 1 hour, then 62 total minutes minus 60 gives 2 minutes, then
        // 3725 seconds minus (120 + 3600) gives 5 seconds, shown as 01h 02m 05s. Hours are not
        // folded into days, so 240 hours shows as 240h, and any leftover under a second is
        // dropped.
        val hours = TimeUnit.MILLISECONDS.toHours(timeRemaining)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeRemaining) - TimeUnit.HOURS.toMinutes(hours)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeRemaining) -
                (TimeUnit.MINUTES.toSeconds(minutes) + TimeUnit.HOURS.toSeconds(hours))

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            if (hours > 0) {
                CountDownSegment(
                    value = hours,
                    unit = "h",
                    color = color,
                )
            }
            // Minutes appear whenever hours do, even at zero, so 3,605,000 ms reads 01h 00m 05s;
            // seconds always appear.
            if (hours > 0 || minutes > 0) {
                CountDownSegment(
                    value = minutes,
                    unit = "m",
                    color = color,
                )
            }

            CountDownSegment(
                value = seconds,
                unit = "s",
                color = color,
            )
        }
}

@Composable
private fun CountDownSegment(
    value: Long,
    unit: String,
    color: Color
) {
    Row(
        modifier = Modifier.padding(horizontal = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Pads to at least two characters only, so longer values such as 240 pass through
        // unchanged.
        YpsCountDownTimerText(
            text = value.toString().padStart(2, '0'),
            fontWeight = FontWeight.Bold,
            color = color
        )
        YpsCountDownTimerText(
            text = unit,
            color = color
        )
    }
}

@Composable
private fun YpsCountDownTimerText(
    text: String,
    fontWeight: FontWeight? = null,
    color: Color
) {
    Text(
        text = text,
        color = color,
        fontSize = 15.sp,
        fontWeight = fontWeight,
        fontFamily = soleilFamily,
        letterSpacing = 0.2.sp,
        textAlign = TextAlign.Center,
        style = LocalTextStyle.current.toTabularNumeral(),
    )
}

@Composable
private fun OnFinishedText(
    text: String, color: Color
) {
    YpsCountDownTimerText(text = text, color = color)
}

private fun getTimerTheme(
    timeRemaining: Long,
    warningThreshold: Long,
    expiringThreshold: Long,
    styleDefaults: YpsCountDownTimerThemes,
): YpsTheme = when {
    // Bands are checked from the smallest upward, so expiring wins over warning when both match.
    // With warning at 10 s and expiring at 2 s, 8000 ms gives warning, 1000 ms gives expiring and
    // 0 gives finished. If expiringThreshold exceeded warningThreshold, warning could never be
    // chosen.
    timeRemaining <= 0 -> styleDefaults.finished
    timeRemaining < expiringThreshold -> styleDefaults.expiring
    timeRemaining < warningThreshold -> styleDefaults.warning
    else -> styleDefaults.active
}

@Composable
private fun YpsCountDownTimerActivePreview() {
    // With warning at 10 s and expiring at 2 s, each preview starts in a different theme band;
    // this one starts at 240 hours, in the active band.
    YpsCountDownTimer(
        initialValue = HOUR * 240,
        warningThreshold = SECOND * 10,
        expiringThreshold = SECOND * 2,
    )
}

@Composable
private fun YpsCountDownTimerActiveNoHoursPreview() {
    YpsCountDownTimer(
        initialValue = MINUTE * 30,
        warningThreshold = SECOND * 10,
        expiringThreshold = SECOND * 2,
    )
}

@Composable
private fun YpsCountDownTimerWarningPreview() {
    YpsCountDownTimer(
        initialValue = SECOND * 8,
        warningThreshold = SECOND * 10,
        expiringThreshold = SECOND * 2,
    )
}

@Composable
private fun YpsCountDownTimerExpiringPreview() {
    YpsCountDownTimer(
        initialValue = SECOND * 1,
        warningThreshold = SECOND * 10,
        expiringThreshold = SECOND * 2,
    )
}

@Composable
private fun YpsCountDownTimerFinishedPreview() {
    // A zero start selects the finished theme and the finish text at once, and the effect never
    // ticks.
    YpsCountDownTimer(
        initialValue = SECOND * 0,
        warningThreshold = SECOND * 10,
        expiringThreshold = SECOND * 2,
    )
}
