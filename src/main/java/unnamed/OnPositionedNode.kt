/*
 * A Compose modifier node that hands each global layout-position update of its element to a
 * replaceable callback.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.GlobalPositionAwareModifierNode

class OnPositionedNode(
    var callback: (LayoutCoordinates) -> Unit,
) : GlobalPositionAwareModifierNode, Modifier.Node() {
    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        callback(coordinates)
    }
}
