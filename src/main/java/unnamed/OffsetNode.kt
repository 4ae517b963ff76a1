package unnamed

import androidx.compose.ui.Modifier

internal class OffsetNode(var offsetX: Float, var offsetY: Float, var isRtlAware: Boolean) :
    Modifier.Node(), IntrinsicMeasurePolicy {

    override fun measure(
        measure: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {

        val placeable = measurable.measure(constraints)
        // The node keeps the child's measured size, so the offset moves only where the child is
        // drawn and never its layout footprint.
        return measure.layout(placeable.width, placeable.height) {
            // placeRelative mirrors the x offset in right-to-left layouts, while place uses it as
            // given.
            if (isRtlAware) {
                placeable.placeRelative(x = measure.roundToPx(offsetX), y = measure.roundToPx(offsetY))
            } else {
                placeable.place(x = measure.roundToPx(offsetX), y = measure.roundToPx(offsetY))
            }
        }
    }
}
