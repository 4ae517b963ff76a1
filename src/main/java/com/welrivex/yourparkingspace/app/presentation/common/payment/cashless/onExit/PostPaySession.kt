/*
 * Draws the panel for a parking session that is paid on exit: a title and subtitle, a start-time
 * row and an end-time row, and an optional read-only latest-departure row, with dividers between
 * them. PostPaySession chooses the settings for each row and passes them to PickerRow, which draws
 * the label and a boxed time with a chevron. Taps on either box go back through the one
 * onTimePickerClick callback, with true for the start row and false for the end row. All texts and
 * flags come from the caller, and nothing here holds state.
 */
package com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.onExit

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
import com.welrivex.yourparkingspace.app.presentation.common.compose.skeletonLoading
import com.welrivex.yourparkingspace.app.presentation.common.payment.cashless.models.PostPayType
import com.welrivex.yourparkingspace.ui.compose.montFamily
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

/**
 * The caller formats all three times as AnnotatedString, so styled parts such as a bold hour are
 * kept as given. sessionLoading and waitingForVrn reach only the start row.
 */
@Composable
fun PostPaySession(
    type: PostPayType,
    startText: AnnotatedString,
    endText: AnnotatedString,
    latestDepartureText: AnnotatedString,
    showLatestDeparture: Boolean,
    sessionLoading: Boolean,
    waitingForVrn: Boolean,
    onTimePickerClick: (isStartTime: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.anpr_session_title),
            color = colorResource(id = R.color.primary101921),
            fontSize = 16.sp,
            fontFamily = montFamily,
            fontWeight = FontWeight.Bold,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.anpr_session_subtitle),
            color = colorResource(id = R.color.neutral4A697C),
            fontSize = 13.sp,
            fontFamily = soleilFamily
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The divider under the header uses the accent green, while the dividers between rows use
        // the neutral grey.
        Divider(color = colorResource(id = R.color.primary2DC98A))

        Spacer(modifier = Modifier.height(12.dp))

        // start time (not editable for ANPR sessions)
        PickerRow(
            labelRes = R.string.anpr_start_label,
            time = startText,
            sessionLoading = sessionLoading,
            waitingForVrn = waitingForVrn,
            enabled = type != PostPayType.AnprSession,
            onTimePickerClick = { onTimePickerClick(true) },
        )

        Spacer(modifier = Modifier.height(12.dp))

        Divider(color = colorResource(id = R.color.neutralCDD9E1))

        // The end row gets PickerRow's defaults (sessionLoading false, waitingForVrn false,
        // enabled true). Its box is therefore shown and tappable for every PostPayType, even while
        // the start row is hidden or loading.
        Spacer(modifier = Modifier.height(12.dp))

        // end time
        PickerRow(
            labelRes = R.string.anpr_end_label,
            time = endText,
            onTimePickerClick = { onTimePickerClick(false) },
        )

        Spacer(modifier = Modifier.height(12.dp))

        Divider(color = colorResource(id = R.color.neutralCDD9E1))

        // When this is false, latestDepartureText is ignored and the panel ends at the divider
        // under the end row. The spacer and divider inside the block keep the same 12dp rhythm
        // when the row is shown.
        if (showLatestDeparture) {
            Spacer(modifier = Modifier.height(12.dp))

            SessionRow(
                labelRes = R.string.anpr_latest_departure_label,
                valueText = latestDepartureText,
            )

            Spacer(modifier = Modifier.height(12.dp))

            Divider(color = colorResource(id = R.color.neutralCDD9E1))
        }
    }
}

/**
 * Shows a label and a value that can't be tapped. The label takes all the width left over, and the
 * value keeps at least 120dp. Its 8dp vertical padding matches the padding around the time text in
 * PickerRow's box.
 */
@Composable
private fun SessionRow(
    @StringRes labelRes: Int,
    valueText: AnnotatedString,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(labelRes),
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.primary101921),
            fontSize = 14.sp,
            fontFamily = soleilFamily,
        )

        Text(
            modifier = Modifier
                .defaultMinSize(minWidth = 120.dp)
                .padding(horizontal = 4.dp, vertical = 8.dp),
            text = valueText,
            fontSize = 14.sp,
            fontFamily = soleilFamily,
        )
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
    // The three color resource ids are picked together and destructured. Example: an AnprSession
    // start row has enabled false, so it gets neutralE8EFF3 for the background and neutralADBFCA
    // for both the border and the chevron. An enabled row gets a pale green fill with a green
    // border and chevron.
    val (backgroundColor, borderColor, iconColor) = if (enabled) {
        Triple(R.color.neutralF0FBF7, R.color.primary2DC98A, R.color.primary2DC98A)
    } else {
        Triple(R.color.neutralE8EFF3, R.color.neutralADBFCA, R.color.neutralADBFCA)
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the label fill the free space, so the time box is pushed to the end of
        // the row.
        Text(
            text = stringResource(labelRes),
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.primary101921),
            fontSize = 14.sp,
            fontFamily = soleilFamily,
        )

        // the time picker is hidden until the vehicle registration is known
        if (!waitingForVrn) {
            // With enabled false, clickable ignores taps but keeps the same layout, so a disabled
            // row only looks greyed. clickable comes first in the chain and covers the whole box.
            // skeletonLoading is applied last, after the background and border.
            Row(
                modifier = Modifier
                    .clickable(
                        enabled = enabled,
                        onClick = onTimePickerClick,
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
                    .skeletonLoading(isLoading = sessionLoading),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = time,
                    modifier = Modifier.padding(8.dp),
                    fontSize = 14.sp,
                    fontFamily = soleilFamily,
                )

                // The 8dp end padding is inside the 24dp size, so the chevron is drawn in 16dp.
                // contentDescription is null, so accessibility services treat the icon as
                // decorative. The tint follows iconColor from the enabled check.
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 8.dp),
                    painter = painterResource(R.drawable.ic_chevron_down),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colorResource(iconColor)),
                )
            }
        }
    }
}
