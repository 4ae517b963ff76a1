/*
 * A Compose layout node that measures its child with the incoming constraints and reports the
 * child's own size. It then places the child shifted by an offset computed from the current
 * density. Both properties are vars, so the node can be updated without being recreated.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class OffsetModifier(
    var offsetBlock: (Density) -> IntOffset,
    var rtlAware: Boolean
) : Modifier.Node(), LayoutModifierNode {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            // The offset is read at placement time so changes only trigger re-placement
            val position = offsetBlock(this@measure)
            // When rtlAware is true, the x offset is mirrored in right-to-left layouts; otherwise
            // x is applied as given.
            if (rtlAware) {
                placeable.placeRelativeWithLayer(position.x, position.y)
            } else {
                placeable.placeWithLayer(position.x, position.y)
            }
        }
    }
}
