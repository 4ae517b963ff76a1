/*
 * Builds a Density from the context's display density and font scale. The font scale converter is
 * linear when linear scaling is forced, or when the factory returns null for that scale.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.unit.Density

fun createDensity(context: Context): Density {
    val fontScale = context.resources.configuration.fontScale
    val converter = if (FontScaleSupport.isLinearScalingForced()) {
        LinearFontScaleConverter(fontScale)
    } else {
        FontScaleConverterFactory.forScale(fontScale) ?: LinearFontScaleConverter(fontScale)
    }

    val density = context.resources.displayMetrics.density
    return DensityImpl(density, fontScale, converter)
}
