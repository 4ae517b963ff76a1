package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * measure returns a fixed-size placeable built from the wrapped measurable's intrinsic sizes, not
 * from real measurement. Intrinsic queries pass straight through.
 */
class IntrinsicSizeMeasurable(
    private val measurable: IntrinsicMeasurable,
    private val intrinsicMode: IntrinsicSize,
    private val sizeDimension: SizeDimension
) : Measurable {

    override fun minIntrinsicHeight(width: Int): Int = measurable.minIntrinsicHeight(width)

    override fun minIntrinsicWidth(height: Int): Int = measurable.minIntrinsicWidth(height)

    override fun maxIntrinsicWidth(height: Int): Int = measurable.maxIntrinsicWidth(height)

    override fun measure(constraints: Constraints): Placeable {
        return if (sizeDimension == SizeDimension.Width) {
            // Determine either the min or max width depending on the mode (and use the given max height).
            val width = if (intrinsicMode == IntrinsicSize.Max) {
                // The intrinsic width is queried at maxHeight, which can be Constraints.Infinity
                // when the height is unbounded.
                measurable.maxIntrinsicWidth(constraints.maxHeight)
            } else {
                measurable.minIntrinsicWidth(constraints.maxHeight)
            }
            // A height that is not bounded falls back to 32767.
            val height = if (constraints.hasBoundedHeight) constraints.maxHeight else 32767
            FixedSizePlaceable(width, height)
        } else {
            val height = if (intrinsicMode == IntrinsicSize.Max) {
                measurable.maxIntrinsicHeight(constraints.maxWidth)
            } else {
                measurable.minIntrinsicHeight(constraints.maxWidth)
            }
            // Same rule as the width case: a width that is not bounded falls back to 32767.
            val width = if (constraints.hasBoundedWidth) constraints.maxWidth else 32767
            FixedSizePlaceable(width, height)
        }
    }

    override val parentData: Any?
        get() = measurable.parentData

    override fun maxIntrinsicHeight(width: Int): Int = measurable.maxIntrinsicHeight(width)
}
