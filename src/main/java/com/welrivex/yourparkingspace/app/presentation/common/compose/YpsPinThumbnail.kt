/*
 * Draws a white map pin inside a colored square with 4 dp rounded corners.
 */
package com.welrivex.yourparkingspace.app.presentation.common.compose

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
import com.welrivex.yourparkingspace.R

@Composable
fun YpsPinThumbnail(
    size: Dp,
    pinPadding: Dp,
    backgroundColor: Color,
) {
    // Modifier order matters here. Size fixes the outer box, clip rounds it before background
    // fills it, and padding comes last so it insets only the pin. For example, a 40 dp size with 8
    // dp padding leaves a 24 dp pin.
    Icon(
        painter = painterResource(id = R.drawable.ic_map_pin),
        tint = Color.White,
        contentDescription = null,
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .padding(pinPadding)
    )
}
