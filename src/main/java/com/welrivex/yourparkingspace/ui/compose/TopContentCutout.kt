/*
 * Draws a box whose top edge has a downward V-shaped notch centred horizontally, filled with a
 * background colour and outlined along the top by a divider stroke. The clip shape and the four
 * divider lines are built from the same pixel measurements, so the stroke follows the clipped edge
 * exactly. Clipping comes first in the modifier chain, so the background and the lines are drawn
 * only inside the notched shape.
 */
package com.welrivex.yourparkingspace.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welrivex.yourparkingspace.uicomponents.R

@Composable
fun TopContentCutout(
    modifier: Modifier = Modifier,
    cutoutWidth: Dp = 16.dp,
    cutoutHeight: Dp = 8.dp,
    strokeWidth: Dp = 1.dp,
    backgroundColor: Color = colorResource(id = R.color.neutralF8F9FB),
    dividerColor: Color = colorResource(id = R.color.green2DC98A),
    content: @Composable BoxScope.() -> Unit,
) {
    // Dp values are converted to pixels once so the shape and the lines use the same numbers. For
    // example, at density 2, 16dp becomes 32px and 8dp becomes 16px.
    val density = LocalDensity.current
    val cutoutWidthPx = with(density) { cutoutWidth.toPx() }
    val cutoutHeightPx = with(density) { cutoutHeight.toPx() }
    val strokeWidthPx = with(density) { strokeWidth.toPx() }

    Box(
        modifier = modifier
            .clip(BackgroundShape(cutoutWidthPx, cutoutHeightPx))
            .background(backgroundColor)
            .drawBehind {
                // With a 200px width and a 32px cutout, the notch runs from x=84 to x=116, with
                // its tip at (100, 16).
                val midWidth = size.width / 2
                // The lines are centred on y=0, so the half of the stroke above the top edge falls
                // outside the clip and is not drawn.
                drawLine(
                    color = dividerColor,
                    strokeWidth = strokeWidthPx,
                    start = Offset(
                        x = 0f,
                        y = 0f,
                    ),
                    end = Offset(
                        x = midWidth - (cutoutWidthPx / 2),
                        y = 0f,
                    ),
                )
                // This line and the next form the two sides of the V, meeting at the tip.
                drawLine(
                    color = dividerColor,
                    strokeWidth = strokeWidthPx,
                    start = Offset(
                        x = midWidth - (cutoutWidthPx / 2),
                        y = 0f,
                    ),
                    end = Offset(
                        x = midWidth,
                        y = cutoutHeightPx,
                    ),
                )
                drawLine(
                    color = dividerColor,
                    strokeWidth = strokeWidthPx,
                    start = Offset(
                        x = midWidth,
                        y = cutoutHeightPx,
                    ),
                    end = Offset(
                        x = midWidth + (cutoutWidthPx / 2),
                        y = 0f,
                    ),
                )
                drawLine(
                    color = dividerColor,
                    strokeWidth = strokeWidthPx,
                    start = Offset(
                        x = midWidth + (cutoutWidthPx / 2),
                        y = 0f,
                    ),
                    end = Offset(
                        x = size.width,
                        y = 0f,
                    ),
                )
            }
    ) {
        // drawBehind paints before the children, so the content sits above the background and the
        // divider.
        content()
    }
}

/**
 * The path runs clockwise around the box, dipping into the notch along the top edge. The triangle
 * above the V is therefore left outside the shape.
 */
private fun BackgroundShape(
    cutoutWidth: Float,
    cutoutHeight: Float,
): GenericShape =
    GenericShape { size, _ ->
        val midWidth = size.width / 2
        moveTo(0f, 0f)
        lineTo(midWidth - (cutoutWidth / 2), 0f)
        lineTo(midWidth, cutoutHeight)
        lineTo(midWidth + (cutoutWidth / 2), 0f)
        lineTo(size.width, 0f)
        lineTo(size.width, size.height)
        lineTo(0f, size.height)
        // The path returns to the starting corner, which closes the outline.
        lineTo(0f, 0f)
    }
