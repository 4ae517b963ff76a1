/*
 * Layout modifier that asks the child for its min or max intrinsic width, chosen by the stored
 * IntrinsicSize, and fixes the constraints to that value. The setters change that choice and the
 * isFixedSize flag.
 */
package unnamed

internal class IntrinsicSizeModifier(
    private var width: IntrinsicSize,
    private var enforceIncoming: Boolean
) : SizedLayoutModifier() {

    /**
     * The min and max queries both follow width, so with Min each of them returns the child's min
     * intrinsic width.
     */
    override fun minIntrinsicWidth(
        scope: LayoutScope,
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int = if (width == IntrinsicSize.Min) {
        measurable.minIntrinsicWidth(height)
    } else {
        measurable.maxIntrinsicWidth(height)
    }

    override fun maxIntrinsicWidth(
        scope: LayoutScope,
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int = if (width == IntrinsicSize.Min) {
        measurable.minIntrinsicWidth(height)
    } else {
        measurable.maxIntrinsicWidth(height)
    }

    override fun calculateConstraints(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Long
    ): Long {
        val height: Int
        if (width == IntrinsicSize.Min) {
            // The height bound of the incoming constraints is passed as the height for the
            // intrinsic query.
            height = measurable.minIntrinsicWidth(Constraints.maxHeight(constraints))
        } else {
            height = measurable.maxIntrinsicWidth(Constraints.maxHeight(constraints))
        }
        // A negative result is clamped to 0 before the fixed constraints are built, e.g. -5
        // becomes 0.
        val wrappedHeight = if (height < 0) 0 else height
        return Constraints.Companion.fixedWidth(wrappedHeight)
    }

    override val isFixedSize: Boolean
        get() = enforceIncoming

    fun setEnforceIncoming(enforce: Boolean) {
        this.enforceIncoming = enforce
    }

    fun setWidth(newWidth: IntrinsicSize) {
        this.width = newWidth
    }
}
