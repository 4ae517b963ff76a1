/*
 * Wraps a layout node together with a fixed value given at construction.
 */
package unnamed

class ConstantValueState(
    layoutNode: LayoutNode,
    override val value: Any
) : p82(layoutNode), mY0
