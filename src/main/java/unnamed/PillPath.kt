/*
 * Builds a closed path whose two short ends are half-circle arcs of radius height/2, joined by
 * straight top and bottom edges.
 */
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path

/** Builds a pill outline of the given size, with semicircular ends of half the height. */
fun createPillPath(size: Size): Path {
    val radius = size.height / 2f
    return Path().apply {
        reset()
        // Each arc is centred on an end edge. For height 40 the radius is 20, and this arc goes
        // from (0,0) through (20,20) to (0,40).
        arcTo(
            rect = Rect(left = -radius, top = 0f, right = radius, bottom = size.height),
            startAngleDegrees = -90f,
            sweepAngleDegrees = 180f,
            forceMoveTo = false,
        )
        lineTo(size.width, size.height)
        // This arc starts at the bottom (90°) and sweeps 180° back to the top corner at (width,0).
        arcTo(
            rect = Rect(
                left = size.width - radius,
                top = 0f,
                right = size.width + radius,
                bottom = size.height,
            ),
            startAngleDegrees = 90f,
            sweepAngleDegrees = 180f,
            forceMoveTo = false,
        )
        lineTo(0f, 0f)
        close()
    }
}
