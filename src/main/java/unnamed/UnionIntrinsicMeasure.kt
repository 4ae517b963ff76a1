/*
 * Combines two intrinsic measures by taking the larger of their two results for every width and
 * height query. Equality and hashing depend on the order of the operands.
 */
package unnamed

import kotlin.math.max

class UnionIntrinsicMeasure(
    val first: IntrinsicMeasure,
    val second: IntrinsicMeasure
) : IntrinsicMeasure {
    /**
     * Both operands are queried on each call, e.g. widths 40 and 60 give 60.
     */
    override fun maxWidth(density: Density): Int =
        max(first.maxWidth(density), second.maxWidth(density))

    override fun maxWidthIn(density: Density, layoutDirection: LayoutDirection): Int =
        max(
            first.maxWidthIn(density, layoutDirection),
            second.maxWidthIn(density, layoutDirection)
        )

    override fun maxHeight(density: Density): Int =
        max(first.maxHeight(density), second.maxHeight(density))

    override fun maxHeightIn(density: Density, layoutDirection: LayoutDirection): Int =
        max(
            first.maxHeightIn(density, layoutDirection),
            second.maxHeightIn(density, layoutDirection)
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UnionIntrinsicMeasure) {
            return false
        }
        return other.first == first && other.second == second
    }

    /**
     * Order matters here: swapping first and second breaks equality and usually changes the hash,
     * e.g. hashes 1 and 2 give 63, but swapped they give 33.
     */
    override fun hashCode(): Int = first.hashCode() + second.hashCode() * 31

    override fun toString(): String = "($first \u222a $second)"
}
