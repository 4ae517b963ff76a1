/*
 * Draws a vehicle registration as a plate: a Row with a rounded coloured border, a solid strip of
 * the same colour down its left edge, and the registration text in the numberPlate font. The Row's
 * height is sized from its children so that the strip's fillMaxHeight matches the text's height.
 */
package com.welrivex.yourparkingspace.app.presentation.common.vehicle.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welrivex.yourparkingspace.R
import com.welrivex.yourparkingspace.ui.compose.numberPlate

@Composable
fun VrnPlate(vrn: String, modifier: Modifier = Modifier, fontSize: TextUnit = 18.sp, cornerSize: Dp = 3.dp) {
    // height(IntrinsicSize.Min) gives the Row a bounded height taken from its tallest child, the
    // padded text. Without it, fillMaxHeight on the strip would not be tied to the text's height.
    Row(
        modifier = modifier
            .border(2.dp, colorResource(id = R.color.secondary2D63A8), RoundedCornerShape(cornerSize))
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Only the start corners are rounded, using the same cornerSize as the border, so the
        // strip fits the border's left curve and meets the text with a square edge.
        Box(
            modifier = Modifier
                .width(19.dp)
                .fillMaxHeight()
                .background(
                    colorResource(id = R.color.secondary2D63A8),
                    RoundedCornerShape(topStart = cornerSize, bottomStart = cornerSize)
                )
        )

        // The 8dp padding on every side makes the plate as tall as one text line plus 16dp, and
        // the strip stretches to that height.
        Text(
            text = vrn,
            fontSize = fontSize,
            fontFamily = numberPlate,
            modifier = Modifier.padding(8.dp),
            color = colorResource(id = R.color.primary101921)
        )
    }
}

/**
 * Renders a plate with sample text so the layout can be checked in the IDE preview.
 */
@Preview
@Composable
fun VrnPlatePreview() {
    VrnPlate("TEST REG")
}
