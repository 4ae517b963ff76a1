/*
 * Shows a live countdown to an expiry date inside an outlined, clickable row, with an icon, an
 * optional prefix and an h/m/s readout that gives way to a finished text at zero.
 * YpsCountDownTimer holds the remaining milliseconds and the current theme in remembered state. A
 * LaunchedEffect keyed on the remaining time waits one second, reads the clock again and stores
 * the new value, which restarts the effect, so ticking continues until the value reaches zero or
 * below. computeStyle picks the theme from the two thresholds, and the private helpers split the
 * milliseconds into segments and render them with one shared text style.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import com.welrivex.yourparkingspace.ui.compose.countDownTimer.YpsCountDownTimerThemes
import com.welrivex.yourparkingspace.ui.compose.icons.YpsClockIcon
import com.welrivex.yourparkingspace.ui.compose.icons.YpsIcon
import com.welrivex.yourparkingspace.ui.compose.row.YpsOutlinedRow
import com.welrivex.yourparkingspace.ui.compose.soleilFamily
import com.welrivex.yourparkingspace.ui.compose.theme.YpsTheme
import com.welrivex.yourparkingspace.ui.extension.toTabularNumeral

@Composable
private fun CountDownSegment(value: Long, label: String, color: Color, fontSize: TextUnit) {
    Row(
        modifier = Modifier.padding(horizontal = 2.dp)
    ) {
        // Pads to two digits, so 5 becomes "05"; a value of 100 or more keeps all its digits.
        YpsCountDownTimerText(value.toString().padStart(2, '0'), FontWeight.Bold, color, fontSize)
        YpsCountDownTimerText(label, color = color, fontSize = fontSize)
    }
}

@Composable
private fun CountDownTimer(
    millis: Long,
    color: Color = colorResource(R.color.countdown_text),
    fontSize: TextUnit
) {
    // Each unit subtracts the larger units already taken: 3,725,000 ms gives hours 1, minutes 62 -
    // 60 = 2 and seconds 3725 - (120 + 3600) = 5.
    val hours = TimeUnit.MILLISECONDS.toHours(millis)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) -
        (TimeUnit.MINUTES.toSeconds(minutes) + TimeUnit.HOURS.toSeconds(hours))

    Row {
        if (hours > 0) {
            CountDownSegment(hours, "h", color, fontSize)
        }
        // Minutes stay visible whenever hours show, even at zero (1h 00m 05s); under a minute only
        // the seconds segment is drawn.
        if (hours > 0 || minutes > 0) {
            CountDownSegment(minutes, "m", color, fontSize)
        }
        CountDownSegment(seconds, "s", color, fontSize)
    }
}

@Composable
private fun OnFinishedText(text: String, color: Color, fontSize: TextUnit) {
    YpsCountDownTimerText(text, color = color, fontSize = fontSize)
}

@Composable
fun YpsCountDownTimer(
    modifier: Modifier = Modifier,
    expiry: Date?,
    warningThreshold: Long,
    expiringThreshold: Long,
    @DrawableRes iconRes: Int? = null,
    prefix: String? = null,
    finishedText: String = stringResource(R.string.countdown_finished),
    styleDefaults: YpsCountDownTimerThemes = YpsCountDownTimerThemes(),
    textSize: TextUnit = 15.sp,
    onFinished: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    // A null expiry becomes 0 and is treated as already finished; an expiry in the past gives a
    // negative value, handled the same way.
    var remainingMillis by remember { mutableStateOf(expiry?.let { it.time - Date().time } ?: 0L) }
    var style by remember { mutableStateOf(computeStyle(remainingMillis, warningThreshold, expiringThreshold, styleDefaults)) }

    // Relaunched whenever the remaining time changes, so each run waits a single tick.
    LaunchedEffect(remainingMillis) {
        // At zero or below, no delay is scheduled, so the countdown stops here after calling
        // onFinished and setting the finished theme.
        if (remainingMillis <= 0) {
            onFinished?.invoke()
            style = computeStyle(remainingMillis, warningThreshold, expiringThreshold, styleDefaults)
            return@LaunchedEffect
        }
        delay(1000)
        // Reads the clock again instead of subtracting 1000, so delays in the coroutine do not
        // make the display drift; the new value changes the effect key and starts the next tick.
        remainingMillis = expiry?.let { it.time - Date().time } ?: 0L
        style = computeStyle(remainingMillis, warningThreshold, expiringThreshold, styleDefaults)
    }

    // The click modifier is applied even when onClick is null, in which case a tap does nothing.
    YpsOutlinedRow(modifier.clickable(onClick = { onClick?.invoke() }), style) {
        val iconSize = 20.dp
        val iconColor = colorResource(style.iconColorRes)
        iconRes?.let { YpsIcon(it, iconSize, iconColor) } ?: YpsClockIcon(iconColor, iconSize)
        Spacer(Modifier.width(8.dp))
        // Negative values also fall through to the finished text.
        if (remainingMillis > 0) {
            prefix?.let {
                YpsCountDownTimerText(it, color = colorResource(style.textColorRes), fontSize = textSize)
                Spacer(Modifier.width(8.dp))
            }
            CountDownTimer(remainingMillis, colorResource(style.textColorRes), textSize)
        } else {
            OnFinishedText(finishedText, colorResource(style.textColorRes), textSize)
        }
    }
}

@Composable
private fun YpsCountDownTimerText(
    text: String,
    fontWeight: FontWeight? = null,
    color: Color,
    fontSize: TextUnit = 15.sp
) {
    Text(
        text = text,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = soleilFamily,
        letterSpacing = 0.2.sp,
        textAlign = TextAlign.Center,
        style = LocalTextStyle.current.toTabularNumeral()
    )
}

/**
 * Checks run in order, so expiringThreshold is meant to be the smaller one: with warning 600,000
 * and expiring 60,000, 30,000 ms gives expiring and 300,000 ms gives warning. If expiring is not
 * smaller, warning is never chosen.
 */
private fun computeStyle(
    timeRemaining: Long,
    warningThreshold: Long,
    expiringThreshold: Long,
    styleDefaults: YpsCountDownTimerThemes
): YpsTheme = when {
    timeRemaining <= 0 -> styleDefaults.finished
    timeRemaining < expiringThreshold -> styleDefaults.expiring
    timeRemaining < warningThreshold -> styleDefaults.warning
    else -> styleDefaults.active
}
