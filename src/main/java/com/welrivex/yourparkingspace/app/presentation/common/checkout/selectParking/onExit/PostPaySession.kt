/*
 * Builds the post-pay parking session card in Compose: a title and subtitle, then a start-time
 * row, an end-time row and an optional latest-departure row, separated by dividers. PostPaySession
 * holds no state. The caller passes in the formatted texts and flags, and onTimePickerClick tells
 * it which time chip was tapped: true for start, false for end. PickerRow draws a label with a
 * tappable time chip whose colours and clickability follow its enabled flag. SessionRow draws a
 * read-only label and value pair.
 */
package com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.onExit

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PostPayType
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun PostPaySession(
    type: PostPayType,
    startText: AnnotatedString,
    endText: AnnotatedString,
    latestDepartureText: AnnotatedString,
    showLatestDeparture: Boolean,
    sessionLoading: Boolean,
    waitingForVrn: Boolean,
    onTimePickerClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.anpr_session_title),
            color = colorResource(id = R.color.primary101921),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montFamily,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.anpr_session_subtitle),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Divider(
            color = colorResource(R.color.primary2DC98A),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The start time can't be changed for ANPR sessions.
        val isAnprSession = type == PostPayType.AnprSession
        // Only the start row gets sessionLoading and waitingForVrn. For an AnprSession it is
        // disabled, so its chip turns grey and ignores taps, while its callback still reports true
        // if it is ever enabled.
        PickerRow(
            labelRes = R.string.anpr_start_label,
            time = startText,
            sessionLoading = sessionLoading,
            waitingForVrn = waitingForVrn,
            enabled = !isAnprSession,
            onTimePickerClick = { onTimePickerClick(true) },
        )
        Spacer(modifier = Modifier.height(12.dp))
        Divider(
            color = colorResource(R.color.neutralCDD9E1),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The end row relies on PickerRow defaults. It is always enabled, never skeleton-loaded
        // and never hidden, whatever sessionLoading or waitingForVrn say, and it always reports
        // false to onTimePickerClick.
        PickerRow(
            labelRes = R.string.anpr_end_label,
            time = endText,
            onTimePickerClick = { onTimePickerClick(false) },
        )
        Spacer(modifier = Modifier.height(12.dp))
        Divider(
            color = colorResource(R.color.neutralCDD9E1),
        )
        // The latest-departure block adds its own top spacing and closing divider only when shown.
        // When showLatestDeparture is false, latestDepartureText is not read at all.
        if (showLatestDeparture) {
            Spacer(modifier = Modifier.height(12.dp))
            SessionRow(
                labelRes = R.string.anpr_latest_departure_label,
                valueText = latestDepartureText,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Divider(
                color = colorResource(R.color.neutralCDD9E1),
            )
        }
    }
}

@Composable
private fun PickerRow(
    @StringRes labelRes: Int,
    time: AnnotatedString,
    modifier: Modifier = Modifier,
    sessionLoading: Boolean = false,
    waitingForVrn: Boolean = false,
    enabled: Boolean = true,
    onTimePickerClick: () -> Unit,
) {
    // Picks three colour resource ids at once. The enabled state uses a light green fill with a
    // green border and chevron. The disabled state uses a grey fill with a darker grey border and
    // chevron. Border and icon share one id in each state.
    val (backgroundColor, borderColor, iconColor) = if (enabled) {
        Triple(
            R.color.neutralF0FBF7,
            R.color.primary2DC98A,
            R.color.primary2DC98A,
        )
    } else {
        Triple(
            R.color.neutralE8EFF3,
            R.color.neutralADBFCA,
            R.color.neutralADBFCA,
        )
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the label take all width the chip leaves over, which pushes the chip to
        // the row's end. The label keeps that width even when the chip is absent.
        Text(
            text = stringResource(id = labelRes),
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.primary101921),
            fontSize = 14.sp,
            fontFamily = soleilFamily,
        )
        // While waiting for the VRN, the chip is left out of composition entirely. Only the label
        // shows and nothing can be tapped. A disabled chip, by contrast, stays visible.
        if (!waitingForVrn) {
            // clickable gets the enabled flag directly, so a disabled chip still draws but does
            // not respond. skeletonLoading is applied after the background and border, and only
            // while sessionLoading is true.
            Row(
                modifier = Modifier
                    .clickable(
                        onClick = onTimePickerClick,
                        enabled = enabled
                    )
                    .background(
                        color = colorResource(id = backgroundColor),
                        shape = RoundedCornerShape(4.dp),
                    )
                    .border(
                        width = 1.dp,
                        color = colorResource(id = borderColor),
                        shape = RoundedCornerShape(4.dp),
                    )
                    .skeletonLoading(
                        loading = sessionLoading,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Padding sits on the text rather than the chip, so it sets the chip's inner
                // spacing on every side except where the chevron follows.
                Text(
                    text = time,
                    modifier = Modifier.padding(8.dp),
                    fontSize = 14.sp,
                    fontFamily = soleilFamily,
                )
                // The chevron is decorative, hence the null content description. Its 24 dp box
                // includes 8 dp of end padding, so the visible glyph is narrower, and it is tinted
                // to match the border state.
                Image(
                    painter = painterResource(
                        id = R.drawable.ic_chevron_down,
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 8.dp),
                    colorFilter = ColorFilter.tint(
                        color = colorResource(id = iconColor)
                    )
                )
            }
        }
    }
}

@Composable
private fun SessionRow(
    @StringRes labelRes: Int,
    valueText: AnnotatedString,
    modifier: Modifier = Modifier,
) {
    // The 8 dp vertical padding goes on the caller's modifier, so a modifier passed in gets this
    // padding too.
    Row(
        modifier = modifier
            .padding(
                vertical = 8.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = labelRes),
            modifier = Modifier
                .weight(1f),
            color = colorResource(id = R.color.primary101921),
            fontSize = 14.sp,
            fontFamily = soleilFamily,
        )
        // The minimum width of 120 dp stops a short value from shrinking below that, so the
        // label's weighted share is what gives way.
        Text(
            text = valueText,
            modifier = Modifier
                .defaultMinSize(minWidth = 120.dp)
                .padding(horizontal = 4.dp, vertical = 8.dp),
            fontSize = 14.sp,
            fontFamily = soleilFamily,
        )
    }
}
