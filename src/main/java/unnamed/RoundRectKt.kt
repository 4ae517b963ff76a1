/*
 * Overloads that build a RoundRect from coordinates and radii, each one ending in the library's
 * eight-argument constructor. isSimple tests whether all corners are circular with one shared
 * radius.
 */
package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect

public fun RoundRect(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    radiusX: Float,
    radiusY: Float
): RoundRect {
    // One CornerRadius is reused for all four corners. For example, radiusX 4 and radiusY 2 give
    // every corner an elliptical 4 by 2 radius.
    val radius = CornerRadius(radiusX, radiusY)
    return RoundRect(
        left,
        top,
        right,
        bottom,
        radius,
        radius,
        radius,
        radius
    )
}

public fun RoundRect(
    rect: Rect,
    topLeft: CornerRadius,
    topRight: CornerRadius,
    bottomRight: CornerRadius,
    bottomLeft: CornerRadius
): RoundRect = RoundRect(
    rect.left,
    rect.top,
    rect.right,
    rect.bottom,
    topLeft,
    topRight,
    bottomRight,
    bottomLeft
)

/**
 * Delegates to the uniform-radius overload, so cornerRadius applies to all four corners.
 */
public fun RoundRect(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    cornerRadius: CornerRadius
): RoundRect = RoundRect(
    left,
    top,
    right,
    bottom,
    cornerRadius.x,
    cornerRadius.y
)

/**
 * Returns true if all the corners share the same [CornerRadius.x]
 * and [CornerRadius.y] radius
 */
internal fun RoundRect.isSimple(): Boolean {
    // Every value is compared with topLeft.x. Elliptical corners such as CornerRadius(4, 2)
    // therefore give false even when all four corners match.
    return topLeftCornerRadius.x == topLeftCornerRadius.y &&
            topLeftCornerRadius.x == topRightCornerRadius.x && topLeftCornerRadius.x == topRightCornerRadius.y &&
            topLeftCornerRadius.x == bottomRightCornerRadius.x && topLeftCornerRadius.x == bottomRightCornerRadius.y &&
            topLeftCornerRadius.x == bottomLeftCornerRadius.x && topLeftCornerRadius.x == bottomLeftCornerRadius.y
}
