/*
 * Renders a post-pay parking session card in Jetpack Compose: a heading and a description, then
 * start and end time picker rows, and an optional latest-departure row, with dividers between
 * them. PostPaySession builds the card from AnnotatedString values that the caller has already
 * formatted. It reports picker taps through one callback, passing true for the start picker and
 * false for the end picker. PickerRow draws a label next to a tappable boxed value whose colours
 * depend on an enabled flag. SessionRow draws a read-only label and value pair. No state is held
 * here, and every value comes from parameters on each recomposition.
 */
package unnamed

import androidx.annotation.StringRes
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
import androidx.compose.foundation.layout.widthIn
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
import com.welrivex.yourparkingspace.app.presentation.common.checkout.selectParking.models.PostPayType

@Composable
fun PickerRow(
    @StringRes labelRes: Int,
    value: AnnotatedString,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isHidden: Boolean = false,
    isEnabled: Boolean = true,
    onClick: () -> Unit
) {
    // Picks the background, border and arrow tint colours together; the arrow tint reuses the
    // border colour, so the arrow and the border always match in both the enabled and disabled
    // states.
    val (backgroundRes, borderRes, iconRes) = if (isEnabled) {
        Triple(R.color.picker_background, R.color.picker_border, R.color.picker_border)
    } else {
        Triple(R.color.picker_background_disabled, R.color.picker_border_disabled, R.color.picker_border_disabled)
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label takes weight 1f, so it fills the leftover width and pushes the value box to
        // the trailing edge.
        Text(
            text = stringResource(labelRes),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.text_primary),
            fontSize = 14.sp,
            fontFamily = bodyFontFamily()
        )
        // When hidden only the label is shown
        if (!isHidden) {
            // The clickable modifier uses isEnabled, so a disabled row still shows its greyed box
            // but ignores taps; loadingShimmer(isLoading) is chained after the background and
            // border modifiers.
            Row(
                modifier = Modifier
                    .clickable(enabled = isEnabled, onClick = onClick)
                    .background(colorResource(backgroundRes), RoundedCornerShape(4.dp))
                    .border(1.dp, colorResource(borderRes), RoundedCornerShape(4.dp))
                    .loadingShimmer(isLoading),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = value,
                    modifier = Modifier.padding(8.dp),
                    fontSize = 14.sp,
                    fontFamily = bodyFontFamily()
                )
                Image(
                    painter = painterResource(R.drawable.ic_picker_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 8.dp),
                    colorFilter = ColorFilter.tint(colorResource(iconRes))
                )
            }
        }
    }
}

@Composable
fun PostPaySession(
    type: PostPayType,
    startText: AnnotatedString,
    endText: AnnotatedString,
    latestDepartureText: AnnotatedString,
    showLatestDeparture: Boolean,
    isLoading: Boolean,
    isStartHidden: Boolean,
    onTimePickerClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.post_pay_session_title),
            color = colorResource(R.color.text_primary),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = headingFontFamily()
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.post_pay_session_description),
            color = colorResource(R.color.text_secondary),
            fontSize = 13.sp,
            fontFamily = bodyFontFamily()
        )

        Spacer(Modifier.height(12.dp))

        // The first divider uses the picker border colour, while the dividers after it use the
        // divider colour.
        Divider(color = colorResource(R.color.picker_border))

        Spacer(Modifier.height(12.dp))

        // The start row is disabled for PostPayType.AnprSession, so its time cannot be picked
        // there; only this row receives the loading and hidden flags.
        PickerRow(
            labelRes = R.string.post_pay_session_start,
            value = startText,
            isLoading = isLoading,
            isHidden = isStartHidden,
            isEnabled = type != PostPayType.AnprSession
        ) {
            onTimePickerClick(true)
        }

        Spacer(Modifier.height(12.dp))

        Divider(color = colorResource(R.color.divider))

        Spacer(Modifier.height(12.dp))

        // The end row uses the PickerRow defaults, so it is always enabled, never hidden and never
        // shows loading.
        PickerRow(
            labelRes = R.string.post_pay_session_end,
            value = endText
        ) {
            onTimePickerClick(false)
        }

        Spacer(Modifier.height(12.dp))

        Divider(color = colorResource(R.color.divider))

        // When showLatestDeparture is false, the card ends at the divider under the end row.
        if (showLatestDeparture) {
            Spacer(Modifier.height(12.dp))
            SessionRow(R.string.post_pay_session_latest_departure, latestDepartureText)
            Spacer(Modifier.height(12.dp))
            Divider(color = colorResource(R.color.divider))
        }
    }
}

@Composable
fun SessionRow(@StringRes labelRes: Int, value: AnnotatedString, modifier: Modifier = Modifier) {
    // The row's 8dp vertical padding adds to the value text's own 8dp vertical padding, and the
    // caller's modifiers are applied before it.
    Row(
        modifier = modifier.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(labelRes),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.text_primary),
            fontSize = 14.sp,
            fontFamily = bodyFontFamily()
        )
        // widthIn(min = 120.dp) keeps a short value at least 120dp wide beside the weighted label.
        Text(
            text = value,
            modifier = Modifier
                .widthIn(min = 120.dp)
                .padding(horizontal = 4.dp, vertical = 8.dp),
            fontSize = 14.sp,
            fontFamily = bodyFontFamily()
        )
    }
}
