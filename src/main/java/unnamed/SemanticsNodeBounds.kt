/*
 * Pairs a Compose semantics node with a platform Rect of adjusted bounds; both are assigned once
 * at construction.
 */
package unnamed

import android.graphics.Rect
import androidx.compose.ui.semantics.SemanticsNode

class SemanticsNodeBounds(semanticsNode: SemanticsNode, adjustedBounds: Rect) {
    val semanticsNode: SemanticsNode
    val adjustedBounds: Rect

    init {
        this.semanticsNode = semanticsNode
        this.adjustedBounds = adjustedBounds
    }
}
