package unnamed

import android.graphics.Rect

/**
 * Stores the given Rect itself, so later changes to it show here.
 */
class SemanticsNodeBounds(semanticsNode: SemanticsNode, adjustedBounds: Rect) {
    val semanticsNode: SemanticsNode
    val adjustedBounds: Rect

    init {
        this.semanticsNode = semanticsNode
        this.adjustedBounds = adjustedBounds
    }
}
