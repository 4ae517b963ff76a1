/*
 * Describes a Compose Font loaded from an Android resource id. It carries weight, style, variation
 * settings and a loading strategy, and equality and hashing cover all five properties.
 */
package unnamed

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

class ResourceFont(
    val resId: Int,
    override val weight: FontWeight,
    override val style: FontStyle,
    val variationSettings: FontVariation.Settings,
    override val loadingStrategy: FontLoadingStrategy,
) : Font {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceFont) return false
        if (resId != other.resId) return false
        if (weight != other.weight) return false
        if (style != other.style) return false
        if (variationSettings != other.variationSettings) return false
        if (loadingStrategy != other.loadingStrategy) return false
        return true
    }

    /**
     * Mixes the same five fields as equals using multiplier 31, so fonts that are equal produce
     * the same hash. The field order differs from equals, which does not affect correctness.
     */
    override fun hashCode(): Int {
        var result = resId
        result = 31 * result + weight.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + loadingStrategy.hashCode()
        result = 31 * result + variationSettings.hashCode()
        return result
    }

    /**
     * Leaves out variationSettings, so two unequal fonts can print the same text.
     */
    override fun toString(): String =
        "ResourceFont(resId=$resId, weight=$weight, style=$style, loadingStrategy=$loadingStrategy)"
}
