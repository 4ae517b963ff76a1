/*
 * Exposes the replaceable DensityScope as a Density. Every getter reads density, fontScale, size
 * or layoutDirection from the currently assigned scope, and the class keeps the last policy that
 * createMeasurePolicy built.
 */
package unnamed

internal class MeasureScopeImpl : Density {
    var scope: DensityScope = FixedDensityScope
    override val density: Float
        get() = scope.density.density
    override val fontScale: Float
        get() = scope.density.fontScale
    val size: Long
        get() = scope.size
    val layoutDirection: LayoutDirection
        get() = scope.layoutDirection
    var measurePolicy: MeasurePolicy? = null

    fun createMeasurePolicy(block: MeasurePolicyScope.() -> Unit): MeasurePolicy {
        val policy = MeasurePolicy(block)
        measurePolicy = policy
        return policy
    }
}
