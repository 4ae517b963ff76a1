package unnamed

import androidx.window.layout.DisplayFeature

/**
 * Layout information of a window: the list of its display features.
 *
 * @property displayFeatures The list of [DisplayFeature] of the window
 */
public class WindowLayoutInfo(public val displayFeatures: List<DisplayFeature>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Needs an exact class match, so a subclass instance never equals this.
        if (other == null || javaClass != other.javaClass) return false

        other as WindowLayoutInfo

        return displayFeatures == other.displayFeatures
    }

    /**
     * Depends only on displayFeatures, like equals.
     */
    override fun hashCode(): Int {
        return displayFeatures.hashCode()
    }

    override fun toString(): String {
        // Two features print as "WindowLayoutInfo{ DisplayFeatures[a, b] }".
        return displayFeatures.joinToString(
            prefix = "WindowLayoutInfo{ DisplayFeatures[",
            postfix = "] }",
            separator = ", "
        )
    }
}
