/*
 * Shows a vehicle's name in bold beside an optional default badge on one row, with both vertically
 * centred. The text may shrink for a long name so the badge stays on screen. The preview renders
 * both badge states.
 */
package com.welrivex.yourparkingspace.app.presentation.drive.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.soleilFamily

@Composable
fun VehicleLabel(
    label: String,
    default: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f with fill false lets a long label take only the width left over after the
        // badge. A short label keeps its natural width, so the badge sits right after it rather
        // than at the row's end.
        Text(
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .weight(weight = 1f, fill = false),
            text = label,
            color = colorResource(R.color.primary101921),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = soleilFamily,
        )
        if (default) {
            // The horizontal padding keeps 8dp between the label and the badge.
            DefaultBadge(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .align(alignment = Alignment.CenterVertically)
            )
        }
    }
}

@Preview(showBackground = true, device = Devices.PIXEL_3)
@Composable
private fun PreviewVehicleLabel() = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    VehicleLabel(label = "Default True", default = true)
    VehicleLabel(label = "Default False", default = false)
}
