/*
 * Draws a full-width green bar with a centered, bold, white label, and the whole bar is the click
 * target for onClick.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.MontFamily

@Composable
fun VehicleDetailsButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // The caller's modifier comes first in the chain, so any padding it adds sits outside both the
    // green fill and the tap area. Because clickable follows background, the press ripple draws
    // over the green.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.green2DC98A))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // The Box has no fixed height, so the bar's height is this text's line height plus 16.dp
        // above and below. TopStart only matters if a caller forces a taller bar; the label would
        // then stay at the top.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 16.dp)
                .fillMaxWidth(),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = MontFamily,
            textAlign = TextAlign.Center,
        )
    }
}
