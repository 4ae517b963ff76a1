/*
 * Supplies the bottom window inset, converted to pixels with the given density, as a reusable
 * height function.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.foundation.layout.WindowInsets

object BottomInsetsHeightFunction : (WindowInsets, Density) -> Int {
    override fun invoke(insets: WindowInsets, density: Density): Int {
        return with(insets) { getBottom(density) }
    }
}
