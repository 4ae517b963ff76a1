/*
 * Density plus layout direction, with focusability defaulting to false unless overridden.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface LayoutScope : Density {
    val layoutDirection: LayoutDirection
    val isFocusable: Boolean get() = false
}
