/*
 * Supplies fixed values: left-to-right layout direction, a density built once from Ea0.a(1f, 1f),
 * and a size from tu2.b.a(), all set when the object initializes.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal object FixedDensityScope : Wx {
    private val size = tu2.b.a()

    private val layoutDirection = LayoutDirection.Ltr

    private val density = Ea0.a(
        1f,
        1f,
    )

    override fun d(): Long = size
    override fun getDensity(): Density = density
    override fun getLayoutDirection(): LayoutDirection = layoutDirection
}
