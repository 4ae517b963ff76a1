/*
 * Draws a rounded, bordered row with a text label and a switch, for turning a default setting on
 * or off. The component is stateless: it shows the `checked` value it is given and reports the
 * requested new value through `onCheckedChange`, so the caller must store that value and pass it
 * back. When `enabled` is false the row is dimmed and ignores taps. A private preview renders
 * every combination of the two flags.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun DefaultToggle(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The alpha is applied only to the inner row, so the border keeps full opacity even when the
    // toggle is disabled.
    val alpha = if (enabled) 1f else 0.6f

    Box(
        modifier
            .border(
                1.dp,
                colorResource(R.color.neutralCDD9E1),
                RoundedCornerShape(16.dp),
            ),
    ) {
        Row(
            Modifier
                .alpha(alpha)
                .clickable(
                    enabled = enabled,
                ) {
                    // A tap anywhere on the row sends the negated value, so `checked = true`
                    // reports false. The display does not change until the caller feeds the new
                    // value back in.
                    onCheckedChange(!checked)
                }
                .align(Alignment.Center),
            Arrangement.Start,
            Alignment.Top,
        ) {
            // `weight(1f)` gives the label all the width the switch leaves free, which pushes the
            // switch to the row's end.
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                text = stringResource(id = com.welrivex.yourparkingspace.app.R.string.vehicle_details_default_label),
                color = colorResource(R.color.neutral003E52),
                fontSize = 14.sp,
                fontFamily = soleilFamily,
            )

            // The switch takes the same callback directly, so tapping the switch and tapping the
            // row both report the negated state.
            Switch(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 8.dp),
                enabled = enabled,
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(R.color.green2DC98A),
                ),
            )
        }
    }
}

/**
 * Shows all four checked/enabled combinations. The callbacks are no-ops, so toggling inside the
 * preview changes nothing.
 */
@Preview
@Composable
private fun PreviewDefaultToggle() {
    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        DefaultToggle(
            checked = true,
            enabled = true,
            onCheckedChange = {},
        )

        DefaultToggle(
            checked = true,
            enabled = false,
            onCheckedChange = {},
        )

        DefaultToggle(
            checked = false,
            enabled = true,
            onCheckedChange = {},
        )

        DefaultToggle(
            checked = false,
            enabled = false,
            onCheckedChange = {},
        )
    }
}
