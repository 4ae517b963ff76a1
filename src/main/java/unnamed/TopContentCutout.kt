/*
 * Lays out content in a box whose top edge has a V-shaped notch dipping down at its horizontal
 * centre, filled with a colour and outlined along the top by a border. The shape function turns
 * pixel sizes into a clip path. The composable converts dp to pixels with the current density,
 * remembers a border-drawing lambda, and applies clip, background and drawBehind in that order.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The path goes from the top-left corner along the top edge to the notch's left side, down to its
 * tip and back up, then round the rest of the rectangle. With width 100, notchWidth 16 and depth
 * 8, the notch spans x 42 to 58 with its tip at (50, 8).
 */
fun createCutoutShape(notchWidth: Float, notchDepth: Float): GenericShape = GenericShape { size, _ ->
    val center = size.width / 2f
    moveTo(0f, 0f)
    lineTo(center - notchWidth / 2f, 0f)
    lineTo(center, notchDepth)
    lineTo(center + notchWidth / 2f, 0f)
    lineTo(size.width, 0f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
    lineTo(0f, 0f)
}

@Composable
fun TopContentCutout(
    modifier: Modifier = Modifier,
    notchWidth: Dp = 16.dp,
    notchDepth: Dp = 8.dp,
    borderWidth: Dp = 1.dp,
    notchColor: Color = colorResource(ColorIds.notchBackground),
    borderColor: Color = colorResource(ColorIds.notchBorder),
    content: @Composable (BoxScope.() -> Unit),
) {
    val density = LocalDensity.current
    val notchWidthPx: Float
    val notchDepthPx: Float

    with(density) {
        notchWidthPx = notchWidth.toPx()
        notchDepthPx = notchDepth.toPx()
    }
    val borderWidthPx = with(LocalDensity.current) { borderWidth.toPx() }

    // Keyed on the colour and the pixel sizes, so the lambda is rebuilt only when one of them
    // changes. Its four lines trace the same top edge as the clip shape.
    val onDraw: DrawScope.() -> Unit = remember(borderColor, notchWidthPx, borderWidthPx, notchDepthPx) {
        {
            val center = this.size.width / 2f

            // Draw the top border following the notch
            // Line from start to notch
            drawLine(
                color = borderColor,
                start = Offset(0f, 0f),
                end = Offset(center - notchWidthPx / 2f, 0f),
                strokeWidth = borderWidthPx
            )

            // Left slope of the notch
            drawLine(
                color = borderColor,
                start = Offset(center - notchWidthPx / 2f, 0f),
                end = Offset(center, notchDepthPx),
                strokeWidth = borderWidthPx
            )

            // Right slope of the notch
            drawLine(
                color = borderColor,
                start = Offset(center, notchDepthPx),
                end = Offset(center + notchWidthPx / 2f, 0f),
                strokeWidth = borderWidthPx
            )

            // Line from notch to end
            drawLine(
                color = borderColor,
                start = Offset(center + notchWidthPx / 2f, 0f),
                end = Offset(this.size.width, 0f),
                strokeWidth = borderWidthPx
            )
        }
    }

    // Because clip comes before background and drawBehind, both the fill and the border are drawn
    // only inside the notched shape.
    Box(
        modifier = modifier
            .clip(createCutoutShape(notchWidthPx, notchDepthPx))
            .background(notchColor)
            .drawBehind(onDraw)
    ) {
        content()
    }
}
