/*
 * Returns true only when Y() is non-null and either l0()'s Y() is missing or S().v() holds.
 */
package unnamed

import androidx.compose.ui.node.f

public fun f.isLookaheadRoot(): Boolean {
    if (Y() != null) {
        val parent: f? = l0()
        if (parent?.Y() == null || S().v()) {
            return true
        }
    }
    return false
}
