/*
 * Clamps each axis of an offset independently into a rectangle's bounds, so with left 0 and right
 * 10, x 12 becomes 10.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

/**
 * Constrains an offset within a boundary rect
 */
fun Offset.coerceOffsetIn(rect: Rect2): Offset =
    Offset(
        x = when {
            x < rect.left -> rect.left
            x > rect.right -> rect.right
            else -> x
        },
        y = when {
            y < rect.top -> rect.top
            y > rect.bottom -> rect.bottom
            else -> y
        }
    )
