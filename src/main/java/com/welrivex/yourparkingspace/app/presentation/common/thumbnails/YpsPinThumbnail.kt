/*
 * Draws the map-pin icon in white on a colored square with 4dp rounded corners, sized by the
 * caller, with the pin inset by pinPadding.
 */
package com.welrivex.yourparkingspace.app.presentation.common.thumbnails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.app.R

@Composable
fun YpsPinThumbnail(
    size: Dp,
    pinPadding: Dp,
    backgroundColor: Color,
) {
    // The modifiers apply in order: clip comes before background so the fill gets the rounded
    // corners, and padding comes last so it shrinks only the pin inside the colored square.
    Icon(
        painter = painterResource(id = R.drawable.ic_map_pin),
        contentDescription = null,
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .padding(pinPadding),
        tint = Color.White
    )
}
