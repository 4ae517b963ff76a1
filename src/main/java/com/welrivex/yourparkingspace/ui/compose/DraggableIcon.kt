package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.welrivex.yourparkingspace.uicomponents.R

/**
 * A Draggable icon.
 *
 * @param modifier Modifier
 * @param width Width of the draggable icon.
 * @param height Height of the draggable icon.
 * @param color Color of the draggable icon.
 * @param cornerRadius Corner radius of the draggable icon.
 *
 */

@Composable
fun DraggableIcon(
    modifier: Modifier = Modifier,
    width: Dp = 40.dp,
    height: Dp = 4.dp,
    color: Color = colorResource(R.color.neutralADBFCA),
    cornerRadius: Dp = 2.dp
) {
    // The background comes before the size modifiers, so it fills the resulting bar. With the
    // defaults that is 40 x 4 dp, and the 2 dp radius is half the height, which makes the ends
    // fully round.
    Box(
        modifier = modifier
            .background(color, RoundedCornerShape(cornerRadius))
            .height(height)
            .width(width)
    )
}
