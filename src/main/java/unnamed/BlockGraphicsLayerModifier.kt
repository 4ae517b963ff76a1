package unnamed

/**
 * layerBlock is a var so it can be replaced in place; each placement reads the current value, and
 * invalidateLayer also passes it on.
 */
public class BlockGraphicsLayerModifier(
    var layerBlock: androidx.compose.ui.graphics.c.() -> Unit
) : androidx.compose.ui.d.c(), S61 {

    override fun M1(): Boolean = false

    override fun mm1.b(
        measurable: jm1,
        constraints: Long
    ): lm1 {
        val placeable = measurable.N(constraints)
        return R0(placeable.z0(), placeable.i0()) {
            // The layer block is read when placing, so later updates are picked up
            placeable.r(0, 0, layerBlock = layerBlock)
        }
    }

    // Hands the current layer block to the wrapped coordinator, if there is one
    fun invalidateLayer() {
        M90.h(this, Sy1.a(2)).n2()?.Y2(layerBlock, true)
    }

    override fun toString(): String = "BlockGraphicsLayerModifier(block=$layerBlock)"
}
