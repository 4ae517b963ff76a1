/*
 * Compose pieces for a picker that shows a duration option, with two date selectors joined by an
 * arrow below it. parkNowPickerAndDates stacks parkNowDurationPicker above sessionDates and passes
 * the same selected flag to both, so the end date selector is highlighted exactly when the
 * duration option is selected. A null click handler means disabled: parkNowDurationPicker switches
 * to muted colours and passes null down to parkNowLabel and durationLabel, which then leave out
 * their icons. The start side of the dates row is fixed and never clickable; only the end side
 * takes a handler.
 */
package unnamed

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
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun durationLabel(duration: String, selected: Boolean?) {
    // A null state means no icon at all, not an unselected icon; it arrives when the picker has no
    // click handler.
    val iconRes = when (selected) {
        true -> CardTypeConstants.r
        false -> CardTypeConstants.q
        null -> null
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight lets the duration text take all the width the icon and spacers leave over,
        // and centres the text within that space.
        Text(
            text = duration,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 10.dp).weight(1f),
            color = colorResource(id = ColorRes.z),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily
        )
        if (iconRes != null) {
            Spacer(modifier = Modifier.width(12.dp))
            Image(painter = painterResource(id = iconRes), contentDescription = null)
        }
        // This trailing gap is always drawn and stands in for the end padding that the enclosing
        // picker row does not set.
        Spacer(modifier = Modifier.width(12.dp))
    }
}

@Composable
private fun parkNowLabel(selected: Boolean?) {
    // Picks its icon the same way as durationLabel, but places the icon before the text instead of
    // after it.
    val iconRes = when (selected) {
        true -> CardTypeConstants.y
        false -> CardTypeConstants.x
        null -> null
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (iconRes != null) {
            Spacer(modifier = Modifier.width(12.dp))
            Image(painter = painterResource(id = iconRes), contentDescription = null)
        }
        Spacer(modifier = Modifier.width(12.dp))

        Text(
            text = stringResource(id = Strings.P4),
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 10.dp),
            color = colorResource(id = ColorRes.m),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily
        )
    }
}

@Composable
fun parkNowDurationPicker(
    duration: String,
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // A null handler is the only thing that disables the picker; there is no separate enabled
    // flag.
    val enabled = onClick != null
    // Disabled pickers use one background whatever the selection: selected=true with onClick=null
    // gives ColorRes.s, while selected=true with a handler gives ColorRes.K.
    val backgroundColor = when {
        selected -> if (enabled) ColorRes.K else ColorRes.s
        else -> if (enabled) ColorRes.t else ColorRes.s
    }
    // Unlike the background, a selected border stays ColorRes.J even when disabled, so the
    // selection still shows without a handler.
    val borderColor = when {
        selected -> ColorRes.J
        else -> if (enabled) ColorRes.E else ColorRes.q
    }

    // Padding comes last, so it sits inside the border; no end padding is set because
    // durationLabel ends with its own spacer.
    Row(
        modifier = modifier
            .clickable(enabled = enabled) { onClick?.invoke() }
            .background(colorResource(id = backgroundColor), RoundedCornerShape(4.dp))
            .border(1.dp, colorResource(id = borderColor), RoundedCornerShape(4.dp))
            .padding(start = 4.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without a click handler no selection icon is shown
        parkNowLabel(selected = if (enabled) selected else null)
        durationLabel(duration = duration, selected = if (enabled) selected else null)
    }
}


@Composable
fun parkNowPickerAndDates(
    duration: String,
    endDate: String,
    endTime: String,
    selected: Boolean,
    onDurationClick: (() -> Unit)?,
    onDateClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {

        parkNowDurationPicker(
            duration = duration,
            selected = selected,
            onClick = onDurationClick,
        )
        Spacer(Modifier.height(12.dp))

        // These two resources fill the start side of the dates row, which gets no value from the
        // caller.
        val startMsg = stringResource(Strings.Y5)
        val endTitle = stringResource(Strings.I4)

        // selected also serves as isEndEnabled, so choosing the duration option highlights the end
        // selector and disables the arrow at the same time.
        sessionDates(
            startDate = startMsg,
            startTime = endTitle,
            endDate = endDate,
            endTime = endTime,
            isEndEnabled = selected,
            onEndClick = onDateClick,
        )
    }
}

@Composable
private fun sessionDates(
    startDate: String,
    startTime: String,
    endDate: String,
    endTime: String,
    isEndEnabled: Boolean,
    onEndClick: (() -> Unit)?,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The start selector is display-only: it is never selected and never clickable.
        DateSelector(
            startTime,
            startDate,
            selected = false,
            onClick = null,
            modifier = Modifier.weight(1f)
        )

        // The arrow is enabled only while the end selector is not selected, the inverse of
        // isEndEnabled.
        TimeSelectorArrow(
            modifier = Modifier.padding(horizontal = 8.dp),
            arrowEnabled = !isEndEnabled,
        )
        // Both selectors carry weight 1f, so they split the width left after the arrow equally.
        DateSelector(
            endTime,
            endDate,
            selected = isEndEnabled,
            onClick = onEndClick,
            modifier = Modifier.weight(1f)
        )
    }
}
