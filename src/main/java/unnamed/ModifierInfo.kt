/*
 * Holds a Modifier with optional coordinates and extra data; as a plain class, it compares by
 * identity.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer

class ModifierInfo(
    val modifier: Modifier,
    val coordinates: Composer?,
    val extra: Any?
) {
    override fun toString(): String {
        return "ModifierInfo($modifier, $coordinates, $extra)"
    }
}
