package unnamed

import androidx.compose.ui.unit.fontscaling.FontScaleConverter

/**
 * Converts between sp and dp by a fixed [fontScale].
 */
data class LinearFontScaleConverter(
    private val fontScale: Float,
) : FontScaleConverter {
    override fun convertDpToSp(dp: Float): Float = dp / fontScale

    /**
     * With fontScale 2: 16 sp becomes 32 dp, and back.
     */
    override fun convertSpToDp(sp: Float): Float = sp * fontScale
}
