/*
 * Measures a single child with constraints computed by a subclass, places it at the origin and
 * sizes the layout to whatever the child measured. Intrinsic width and height queries are
 * forwarded unchanged to the wrapped content, so only actual measurement is affected.
 */
package unnamed

abstract class SizedLayoutModifier : androidx.compose.ui.d.c(), LayoutMeasureNode {
    abstract fun isFixedSize(): Boolean
    abstract fun MeasureContext.calculateConstraints(measurable: MeasurableContent, constraints: Long): Long

    final override fun MeasureContext.measureLayout(measurable: MeasurableContent, constraints: Long): LayoutResult {
        val size = calculateConstraints(measurable, constraints)
        // For a fixed-size subclass the computed value is combined with the incoming constraints
        // through ConstraintMath.constrain; otherwise it is passed to the child as is.
        val placeable = measurable.measure(if (isFixedSize()) ConstraintMath.constrain(constraints, size) else size)
        return layout(placeable.measuredWidth(), placeable.measuredHeight()) { place ->
            place.placeAt(placeable, IntPairValue.Zero)
        }
    }

    override fun IntrinsicContext.computeMinIntrinsicWidth(measurable: IntrinsicMeasurableContent, height: Int): Int {
        return measurable.minIntrinsicWidth(height)
    }

    override fun IntrinsicContext.computeMinIntrinsicHeight(measurable: IntrinsicMeasurableContent, width: Int): Int {
        return measurable.minIntrinsicHeight(width)
    }

    override fun IntrinsicContext.computeMaxIntrinsicHeight(measurable: IntrinsicMeasurableContent, width: Int): Int {
        return measurable.maxIntrinsicHeight(width)
    }

    override fun IntrinsicContext.computeMaxIntrinsicWidth(measurable: IntrinsicMeasurableContent, height: Int): Int {
        return measurable.maxIntrinsicWidth(height)
    }
}
