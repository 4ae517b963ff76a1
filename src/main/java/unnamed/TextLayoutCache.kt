/*
 * Caches a default text size computed from style, density and font resolver. The size is
 * recomputed only when update receives any input differing from the stored one.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class TextLayoutCache(
    var layoutDirection: LayoutDirection,
    var density: Density,
    var fontFamilyResolver: FontFamily.Resolver,
    var resolvedStyle: TextStyle,
    var typeface: Any?,
) {
    /**
     * Computed eagerly at construction, so the value is usable before any update call.
     */
    var cachedValue: Long = computeValue()

    fun computeValue(): Long =
        computeDefaultTextSize(resolvedStyle, density, fontFamilyResolver)

    fun update(
        layoutDirection: LayoutDirection,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver,
        resolvedStyle: TextStyle,
        typeface: Any?,
    ) {
        // Layout direction and typeface are compared as well, although computeValue does not read
        // them, so changing either alone still recomputes the size.
        if (layoutDirection != this.layoutDirection ||
            density != this.density ||
            fontFamilyResolver != this.fontFamilyResolver ||
            resolvedStyle != this.resolvedStyle ||
            typeface != this.typeface
        ) {
            this.layoutDirection = layoutDirection
            this.density = density
            this.fontFamilyResolver = fontFamilyResolver
            this.resolvedStyle = resolvedStyle
            this.typeface = typeface

            // Any changed input invalidates the cached size.
            cachedValue = computeValue()
        }
    }
}
