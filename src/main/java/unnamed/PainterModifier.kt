/*
 * Sizes and draws a Painter as a Compose layout-and-draw node. During measure, the child's
 * constraints are rewritten so the node takes either all the space offered or a size scaled from
 * the painter's intrinsic size. During draw, the painter is scaled by contentScale, placed by
 * alignment and drawn under the wrapped content. The intrinsic-size queries reuse the same
 * constraint rewrite, so they agree with measurement.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.times
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.math.roundToInt

class PainterModifier(
    var painter: Painter,
    var sizeToIntrinsics: Boolean,
    var alignment: Alignment,
    var contentScale: ContentScale,
    var alpha: Float,
    var colorFilter: ColorFilter?
) : Modifier.Node(), LayoutModifierNode, DrawModifierNode {
    /**
     * Being false, the node is not invalidated automatically when reused, so whoever changes the
     * var fields above must request remeasure or redraw.
     */
    override val shouldAutoInvalidate: Boolean = false

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // The child is measured with the rewritten constraints and placed at the origin, so its
        // size becomes this node's size.
        val placeable = measurable.measure(modifyConstraints(constraints))
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }

    override fun ContentDrawScope.draw() {
        val srcSize = painter.intrinsicSize
        // An unspecified intrinsic dimension falls back to the node's own size. For example, a
        // 100x50 painter in a 200x200 node with ContentScale.Fit scales by min(2,4)=2 to 200x100,
        // and Alignment.Center then offsets it by (0,50).
        val srcWidth = if (srcSize.isWidthSpecified()) srcSize.width else size.width
        val srcHeight = if (srcSize.isHeightSpecified()) srcSize.height else size.height
        val srcSizeToScale = Size(srcWidth, srcHeight)
        val srcSizeToDraw = if (size.width == 0f || size.height == 0f) Size.Zero
            else srcSizeToScale * contentScale.computeScaleFactor(srcSizeToScale, size)
        val position = alignment.align(
            IntSize(srcSizeToDraw.width.roundToInt(), srcSizeToDraw.height.roundToInt()),
            IntSize(size.width.roundToInt(), size.height.roundToInt()),
            layoutDirection
        )
        val dx = position.x.toFloat()
        val dy = position.y.toFloat()
        translate(dx, dy) {
            with(painter) {
                draw(srcSizeToDraw, alpha, colorFilter)
            }
        }
        // The wrapped content is drawn after the painter, so it appears on top of it.
        drawContent()
    }

    /**
     * Returns dstSize unchanged unless intrinsic sizing is on. Otherwise it scales the painter's
     * intrinsic size into dstSize by contentScale, taking any missing dimension from dstSize, and
     * gives Size.Zero when dstSize has no area.
     */
    fun computeScaledSize(dstSize: Size): Size {
        if (shouldUseIntrinsicSize()) {
            val srcWidth = if (painter.intrinsicSize.isWidthSpecified()) {
                painter.intrinsicSize.width
            } else dstSize.width
            val srcHeight = if (painter.intrinsicSize.isHeightSpecified()) {
                painter.intrinsicSize.height
            } else dstSize.height
            val srcSize = Size(srcWidth, srcHeight)
            if (dstSize.width == 0f || dstSize.height == 0f) {
                return Size.Zero
            } else {
                return srcSize * contentScale.computeScaleFactor(srcSize, dstSize)
            }
        }
        return dstSize
    }

    /**
     * False when sizeToIntrinsics is off or the painter reports no intrinsic size at all; a size
     * with only one unspecified dimension still counts.
     */
    fun shouldUseIntrinsicSize(): Boolean {
        return sizeToIntrinsics && painter.intrinsicSize != Size.Unspecified
    }

    /**
     * A dimension counts as specified when it is finite and not NaN, on a size other than
     * Size.Unspecified.
     */
    fun Size.isHeightSpecified() = this != Size.Unspecified && !height.isInfinite() && !height.isNaN()

    fun Size.isWidthSpecified() = this != Size.Unspecified && !width.isInfinite() && !width.isNaN()

    fun modifyConstraints(constraints: Constraints): Constraints {
        val hasBoundedDimens = constraints.hasBoundedWidth && constraints.hasBoundedHeight
        val hasFixedDimens = constraints.hasFixedWidth && constraints.hasFixedHeight
        // Reads as (no intrinsic sizing and both bounds finite) or (both dimensions fixed); in
        // either case the node fills the maximum constraints.
        if (!shouldUseIntrinsicSize() && hasBoundedDimens || hasFixedDimens) {
            return constraints.copy(
                minWidth = constraints.maxWidth,
                minHeight = constraints.maxHeight
            )
        }

        // Otherwise start from the painter's rounded intrinsic dimensions, or from the minimum
        // constraints where a dimension is unspecified.
        val width =
            if (painter.intrinsicSize.isWidthSpecified()) painter.intrinsicSize.width.roundToInt()
            else constraints.minWidth
        val height =
            if (painter.intrinsicSize.isHeightSpecified()) painter.intrinsicSize.height.roundToInt()
            else constraints.minHeight

        // Scale either with or without intrinsic sizes and always constrain to min and max.
        val scaledSize = computeScaledSize(
            Size(
                constraints.constrainWidth(width).toFloat(),
                constraints.constrainHeight(height).toFloat()
            )
        )

        // Only the minimums are raised and the maximums stay, so the child can still grow.
        // Example: max width 300, unbounded height and a 100x50 painter with Fit give minimums of
        // 100x50.
        return constraints.copy(
            minWidth = constraints.constrainWidth(scaledSize.width.roundToInt()),
            minHeight = constraints.constrainHeight(scaledSize.height.roundToInt())
        )
    }

    override fun toString(): String {
        return "PainterModifier" +
                "(painter=$painter, " +
                "sizeToIntrinsics=$sizeToIntrinsics, " +
                "alignment=$alignment, " +
                "alpha=$alpha, " +
                "colorFilter=$colorFilter)"
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int {
        if (!shouldUseIntrinsicSize()) return measurable.minIntrinsicWidth(height)

        // With intrinsic sizing, the painter-derived minimum width for this height is compared
        // with the child's own answer, and the larger wins; the other three queries mirror this.
        val constraints = modifyConstraints(Constraints(maxHeight = height))
        return maxOf(constraints.minWidth, measurable.minIntrinsicWidth(height))
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(measurable: IntrinsicMeasurable, height: Int): Int {
        if (!shouldUseIntrinsicSize()) return measurable.maxIntrinsicWidth(height)

        val constraints = modifyConstraints(Constraints(maxHeight = height))
        return maxOf(constraints.minWidth, measurable.maxIntrinsicWidth(height))
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int {
        if (!shouldUseIntrinsicSize()) return measurable.maxIntrinsicHeight(width)

        val constraints = modifyConstraints(Constraints(maxWidth = width))
        return maxOf(constraints.minHeight, measurable.maxIntrinsicHeight(width))
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(measurable: IntrinsicMeasurable, width: Int): Int {
        if (!shouldUseIntrinsicSize()) return measurable.minIntrinsicHeight(width)

        val constraints = modifyConstraints(Constraints(maxWidth = width))
        return maxOf(constraints.minHeight, measurable.minIntrinsicHeight(width))
    }
}
