/*
 * Layout node that measures its child with constraints relaxed along the axis named by direction,
 * reports a size clamped to the incoming constraints, and places the child where alignmentCallback
 * puts it within the leftover space.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class AlignmentLayoutModifier(
    var direction: Orientation,
    var unbounded: Boolean,
    var alignmentCallback: (IntSize, LayoutDirection) -> IntOffset,
) : Modifier.Node(), LayoutModifierNode {

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val c = constraints
        // Minimum drops to zero on the aligned axis, so the child can be smaller than the parent
        // and be aligned inside it.
        val minWidth = if (direction != Orientation.Vertical) 0 else c.minWidth
        val minHeight = if (direction != Orientation.Horizontal) 0 else c.minHeight
        val childConstraints = Constraints(
            minWidth,
            if (direction != Orientation.Vertical && unbounded) Constraints.Infinity else c.maxWidth,
            minHeight,
            if (direction != Orientation.Horizontal && unbounded) Constraints.Infinity else c.maxHeight
        )
        val placeable = measurable.measure(childConstraints)
        // This clamps the size back into the parent's bounds. With width 100..100 and a 150-wide
        // child, the width is 100 and the leftover passed below is -50.
        val width = placeable.width.coerceIn(c.minWidth, c.maxWidth)
        val height = placeable.height.coerceIn(c.minHeight, c.maxHeight)
        return layout(width, height) {
            placeable.place(
                alignmentCallback(
                    IntSize(width - placeable.width, height - placeable.height),
                    layoutDirection
                )
            )
        }
    }
}
