package unnamed

import androidx.compose.ui.node.LayoutNode

/**
 * State of a SubcomposeLayout; it has to be attached to one before it is used.
 */
class SubcomposeLayoutState(private val slotReusePolicy: XE2) {
    constructor() : this(Jy1.a)

    private var state: d71? = null

    fun dispose2() {
        getState().z()
    }

    /**
     * Subcomposes [content] for the slot identified by [slotId].
     */
    fun subcompose(slotId: Any?, content: (MR, Int) -> Unit): SlotHandle {
        return getState().G(slotId, content)
    }

    /**
     * The result of the [SubcomposeLayoutState.subcompose] method.
     */
    interface SlotHandle {

        /**
         * By default slotId is 0, and measure does nothing unless overridden.
         */
        val slotId get() = 0

        fun measure(index: Int, constraints: Long) {}

        fun dispose()
    }

    val modifierBlock: (LayoutNode, pS) -> Unit = { layoutNode, compositionContext ->
        getState().I(compositionContext)
    }

    val measurePolicyBlock: (LayoutNode, (WE2, hV) -> lm1) -> Unit = { layoutNode, value ->
        layoutNode.j(getState().u(value))
    }

    /**
     * This reuses the d71 already held by the node, or creates one and stores it through z1. B and
     * J then always run with this reuse policy.
     */
    val attachStateBlock: (LayoutNode, SubcomposeLayoutState) -> Unit = { it, _ ->
        state = it.o0() ?: d71(it, slotReusePolicy)
            .also(it::z1)
        getState().B()
        getState().J(slotReusePolicy)
    }

    /**
     * Every entry point goes through here, so any use before attachStateBlock runs throws
     * IllegalArgumentException.
     */
    private fun getState(): d71 = state ?: throw IllegalArgumentException("SubcomposeLayoutState is not attached to SubcomposeLayout")
}
