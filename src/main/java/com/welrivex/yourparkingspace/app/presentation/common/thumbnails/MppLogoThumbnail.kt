/*
 * Draws a drawable resource as a fixed-size square thumbnail on a rounded, colored background,
 * with the icon inset by the given padding.
 */
package com.welrivex.yourparkingspace.app.presentation.common.thumbnails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun MppLogoThumbnail(
    size: Dp,
    padding: Dp,
    backgroundColor: Color,
    iconRes: Int
) {
    // Clip comes before background so the fill takes the 4dp corners, and padding comes after it
    // so the inset stays colored while the image shrinks inside; a null contentDescription leaves
    // the image unlabelled for accessibility services.
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier =
            Modifier
                .size(size)
                .clip(RoundedCornerShape(4.dp))
                .background(backgroundColor)
                .padding(padding)
    )
}
