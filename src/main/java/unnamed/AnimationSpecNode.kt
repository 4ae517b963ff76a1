/*
 * Holds two mutable specs and returns itself as parent data, discarding the incoming value.
 */
package unnamed

class AnimationSpecNode(
    var appearanceSpec: js0<Float>,
    var placementSpec: js0<mU0>,
) : androidx.compose.ui.d.c(), nK1 {
    override fun Ca0.k(
        parentData: Any?,
    ): Any? = this@AnimationSpecNode
}
