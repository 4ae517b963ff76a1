/*
 * Draws a white, full-width banner row with a bold header on the left and, only when a vrn is
 * given, a VrnPlate pushed to the right edge.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.text.montBold

@Composable
fun AddNewVehicleBanner(modifier: Modifier = Modifier, vrn: String? = null) {
    // Top alignment only affects the header text; the plate overrides it with its own
    // CenterVertically alignment.
    Row(
        modifier = modifier
            .background(colorResource(R.color.white))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.add_new_vehicle_header_black_text),
            modifier = Modifier.padding(top = 22.dp, bottom = 22.dp, start = 22.dp),
            color = colorResource(id = R.color.primary101921),
            fontSize = 16.sp,
            style = montBold
        )

        // With a null vrn nothing follows the header, so the row holds only the text.
        vrn?.let {
            // Weight 1 with fill true takes all leftover width, so the plate always sits at the
            // row's end whatever the header length.
            Spacer(modifier = Modifier.weight(1f, true))
            VrnPlate(
                it,
                Modifier
                    .padding(end = 22.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}
