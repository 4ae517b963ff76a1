/*
 * Holds layout constraints as main-axis and cross-axis bounds instead of width and height, so
 * layout code can treat rows and columns alike. The secondary constructor maps a Compose
 * Constraints according to orientation. equals, hashCode and toString give the class value
 * semantics over its four ints.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.unit.Constraints
import androidx.compose.foundation.layout.LayoutOrientation

internal class OrientationIndependentConstraints(
    val mainAxisMin: Int,
    val mainAxisMax: Int,
    val crossAxisMin: Int,
    val crossAxisMax: Int
) {
    /**
     * Horizontal treats width as the main axis and height as the cross axis, and any other
     * orientation swaps them. For example, a vertical Constraints with minWidth 10 and maxHeight
     * 50 gives crossAxisMin 10 and mainAxisMax 50.
     */
    constructor(bc: Constraints, orientation: LayoutOrientation) : this(
        if (orientation === LayoutOrientation.Horizontal) {
            bc.minWidth
        } else {
            bc.minHeight
        },
        if (orientation === LayoutOrientation.Horizontal) {
            bc.maxWidth
        } else {
            bc.maxHeight
        },
        if (orientation === LayoutOrientation.Horizontal) {
            bc.minHeight
        } else {
            bc.minWidth
        },
        if (orientation === LayoutOrientation.Horizontal) {
            bc.maxHeight
        } else {
            bc.maxWidth
        }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrientationIndependentConstraints) return false

        if (this.mainAxisMin      != other.mainAxisMin)    return false
        if (this.mainAxisMax      != other.mainAxisMax)    return false
        if (this.crossAxisMin     != other.crossAxisMin)   return false
        if (this.crossAxisMax     != other.crossAxisMax)   return false

        return true
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier hash over the same four fields that equals compares, so equal
        // instances hash alike.
        var result = mainAxisMin
        result = 31 * result + mainAxisMax
        result = 31 * result + crossAxisMin
        result = 31 * result + crossAxisMax
        return result
    }

    override fun toString(): String =
        "OrientationIndependentConstraints(" +
            "mainAxisMin=$mainAxisMin, " +
            "mainAxisMax=$mainAxisMax, " +
            "crossAxisMin=$crossAxisMin, " +
            "crossAxisMax=$crossAxisMax)"
}
