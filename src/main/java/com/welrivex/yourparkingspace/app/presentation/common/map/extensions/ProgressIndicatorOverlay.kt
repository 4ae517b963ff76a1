/*
 * Draws a small white spinner near each given point, positioned independently from the Box's
 * top-left corner in pixels, so an empty list draws nothing.
 */
package com.welrivex.yourparkingspace.app.presentation.common.map.extensions

import android.graphics.Point
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * Draws [CircularProgressIndicator]s at the given [points].
 */
@Composable
fun ProgressIndicatorOverlay(
    modifier: Modifier = Modifier,
    points: List<Point>
) {
    // Shift each indicator left and up from its point.
    val density = LocalDensity.current
    // The dp shifts become whole pixels for the current density; at density 2.0 they are -20 and
    // -60, so a point at (100, 200) puts the spinner's top-left corner at (80, 140).
    val offsetX = with(density) { -10.dp.toPx().toInt() }
    // With the 20dp size, these shifts centre the spinner horizontally on its point and end it
    // 10dp above the point.
    val offsetY = with(density) { -30.dp.toPx().toInt() }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        points.forEach { point ->
            val offset = IntOffset(
                x = point.x + offsetX,
                y = point.y + offsetY
            )
            CircularProgressIndicator(
                modifier = Modifier
                    .offset { offset }
                    .size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        }
    }
}
